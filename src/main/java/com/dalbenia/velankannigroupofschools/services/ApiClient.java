package com.dalbenia.velankannigroupofschools.services;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.SoapObjectProvider;
import com.dalbenia.velankannigroupofschools.utils.Utility;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.function.Consumer;
import java.util.function.Supplier;

import okhttp3.OkHttpClient;
import org.ksoap2.serialization.SoapObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit clients for the school's REST API, whose address is the string setting service_url_api.
 * Plain String answers are read as they are; everything else as JSON. Answers reach their
 * callbacks on the main thread.
 */
public class ApiClient {
    /** Reads models that also carry their row's views (kit items) without touching the views. */
    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            return View.class.isAssignableFrom(field.getDeclaredClass());
        }

        @Override
        public boolean shouldSkipClass(Class<?> type) {
            return false;
        }
    }).create();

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

    /** An id the app keeps as text under that preference key, as the API takes it; 0 when unset. */
    public static int id(Context context, String key) {
        return Integer.parseInt(Utility.getSharedPrefs(context).getString(key, "0"));
    }

    /**
     * Sends the call; a body goes to onBody, a failure or an empty answer shows the network error
     * notice (which closes the screen), unless the screen is already closing.
     */
    public static <T> void enqueue(Activity activity, Call<T> call, Consumer<T> onBody) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (activity.isFinishing()) {
                    return;
                }
                if (response.body() != null) {
                    onBody.accept(response.body());
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (!activity.isFinishing()) {
                    Utility.showAlertDialog(activity);
                }
            }
        });
    }

    /**
     * Makes a SoapObjectProvider call off the main thread, with the school's API key; the text of
     * its result element goes to onResult on the main thread, a failure shows the network error
     * notice (which closes the screen).
     */
    public static void soap(Activity activity, Supplier<SoapObject> call, String result, Consumer<String> onResult) {
        SoapObjectProvider.accesToken = Utility.getSchoolApiKey(activity);
        new Thread(() -> {
            SoapObject answer = call.get();
            activity.runOnUiThread(() -> {
                if (activity.isFinishing()) {
                    return;
                }
                if (answer != null) {
                    onResult.accept(answer.getProperty(result).toString());
                } else {
                    Utility.showAlertDialog(activity);
                }
            });
        }).start();
    }

    private static Retrofit build(Context context, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.service_url_api))
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .build();
    }
}
