package com.calvono.cam.Application;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {
    private static Context context;
    /** The connected camera's product name; "" until a camera connects. */
    public static String ProductName = "";
    /** The bundled firmware's file name. */
    public static String AppFWName = "";

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
