/*
 * Holds at most one progress dialog in a static field. Showing a new one first closes the old one,
 * and the user can't cancel it, so it stays until closeProgressDialog.
 */
package com.calvono.cam.ExtendComponent;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog shown while the app waits for the camera.
 */
public class MyProgressDialog {
    private static ProgressDialog dialog;

    public static void showProgressDialog(Context context, int messageId) {
        closeProgressDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(messageId));
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void closeProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
