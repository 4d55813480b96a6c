/*
 * Reads the camera IP stored under the ip key of the app's private appInfo preferences; this class
 * writes nothing.
 */
package com.calvono.cam.AppInfo;

import android.content.Context;

public class AppSharedPreferences {
    private static final String NAME = "appInfo";
    private static final String KEY_IP = "ip";

    /** The saved camera IP, or null. */
    public static String readIp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(KEY_IP, null);
    }
}
