/*
 * Shows short or long toasts through one shared, lazily created Toast object that is reused for
 * every message. show uses LENGTH_SHORT and show2 uses LENGTH_LONG, and each accepts either text
 * or a string resource id.
 */
package com.calvono.cam.main.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 类描述: Toast
 */

public final class ToastUtils {

    private static Toast sToast;

    private static Toast getToast(Context context) {
        if (sToast == null) {
            // Built from the application context on the first call, so the cached toast keeps no
            // reference to an activity.
            sToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
        return sToast;
    }

    public static void show(Context context, String msg) {
        Toast toast = getToast(context);
        // Concatenating with "" turns a null message into the text "null" instead of failing.
        toast.setText("" + msg);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(Context context, int msg) {
        Toast toast = getToast(context);
        // Here the int is treated as a string resource id, not as a number to display.
        toast.setText(msg);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show2(Context context, String msg) {
        Toast toast = getToast(context);
        toast.setText(""+msg);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public static void show2(Context context, int msg) {
        Toast toast = getToast(context);
        toast.setText(msg);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

}
