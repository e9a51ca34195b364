/*
 * Shows a platform AlertDialog that holds just a message and an OK button, built and shown in one
 * chain on the given activity.
 */
package com.zenritix.gujarattourismnative.ui;

import android.app.Activity;
import android.app.AlertDialog;

public class AlertUtils {

    /**
     * Shows msg in a dialog with an OK button that only closes it.
     */
    public static void showAlert(Activity activity, String msg) {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
