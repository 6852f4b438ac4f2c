/*
 * Builds one Retrofit instance on first use and hands the same one out afterwards, so base_url is
 * read once per process; answers are parsed with Gson.
 */
package com.lorlanor.sessionvisitcheck.activities.rest;

import android.os.Handler;
import android.os.Looper;

import com.lorlanor.sessionvisitcheck.R;
import com.lorlanor.sessionvisitcheck.activities.App;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            // Callbacks run on the main thread, where they show dialogs and toasts
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // Posted callbacks run only when the main looper runs, which in the Robolectric tests
            // means when they idle it.
            retrofit = new Retrofit.Builder()
                    .baseUrl(App.getInstance().getString(R.string.base_url))
                    .callbackExecutor(mainHandler::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
