package com.lorlanor.sessionvisitcheck.activities;

import android.app.Application;

/**
 * Application subclass that gives static access to the single Prefs store.
 */
public class App extends Application {
    private static App mInstance;
    private Prefs mPref;


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned when the process starts. getInstance() returns null until this line has run.
        mInstance = this;

        mPref = new Prefs(this);


    }
    /**
     * get instance of App
     *
     * @return instance of application
     */
    public static App getInstance() {
        return mInstance;
    }
    /**
     * get preference access
     *
     * @return instance of Prefs
     */
    public Prefs getPrefs() {
        return mPref;
    }
}
