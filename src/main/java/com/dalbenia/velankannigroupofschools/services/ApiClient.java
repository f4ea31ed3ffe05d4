package com.dalbenia.velankannigroupofschools.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalbenia.velankannigroupofschools.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit clients for the school's REST API, whose address is the string setting service_url_api.
 * Plain String answers are read as they are; everything else as JSON. Answers reach their
 * callbacks on the main thread.
 */
public class ApiClient {

    public static Retrofit getClient1(Context context) {
        return build(context, new OkHttpClient());
    }

    /** The same client with a fixed Accept header on every request. */
    public static Retrofit getClientWithStaticHeader(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Accept", "application/json").build()))
                .build();
        return build(context, client);
    }

    private static Retrofit build(Context context, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.service_url_api))
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
