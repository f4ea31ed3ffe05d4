/*
 * Sends one authenticated GET for the signed-in user's profile through a Volley queue shared by
 * all calls; the caller supplies the access token and gets the JSON object or the error through
 * the listeners it passes.
 */
package com.dalbenia.velankannigroupofschools.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.dalbenia.velankannigroupofschools.R;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the signed-in Microsoft user's profile (/me) from the Graph API address in graph_api_url.
 */
public class MSGraphRequestWrapper {

    private static RequestQueue sRequestQueue;

    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            // Built on the application context so the queue, which lives as long as the process,
            // holds no activity.
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sRequestQueue;
    }

    public static void callGraphAPIUsingVolley(Context context, String accessToken,
                                               Response.Listener<JSONObject> responseListener,
                                               Response.ErrorListener errorListener) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                context.getString(R.string.graph_api_url), null, responseListener, errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The token is sent as an OAuth bearer header, and this map is the whole set of
                // headers the request reports.
                headers.put("Authorization", "Bearer " + accessToken);
                return headers;
            }
        };
        getRequestQueue(context).add(request);
    }
}
