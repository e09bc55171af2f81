package com.zenralia.wuyu.mjwy;

import android.app.Application;
import android.content.Context;

import org.litepal.LitePal;

public class App extends Application {
    private static Context context;

    /**
     * The application context, through which the asset files are read.
     */
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext() returns null until this line runs, so assets cannot be read earlier.
        context = this;
        LitePal.initialize(this);
    }
}
