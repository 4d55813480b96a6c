/*
 * Shows an alert with the given message resource and an OK button that only closes it; the context
 * must be able to host a dialog.
 */
package com.calvono.cam.AppDialog;

import android.app.AlertDialog;
import android.content.Context;

public class AppDialog {

    /** A warning message with an OK button. */
    public static void showDialogWarn(Context context, int messageId) {
        new AlertDialog.Builder(context)
                .setMessage(messageId)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
