package com.zenritix.gujarattourismnative.common;

import android.app.Activity;
import android.app.Dialog;

import com.zenritix.gujarattourismnative.R;

/**
 * {@link Dialog} that Represents loader. Used overlay to prevent
 * user interaction to background views. Can be cancelled only
 * programmatically
 */
public class ProgressOverlayDialog extends Dialog {
    private Activity activity;

    /**
     * Creates {@link ProgressOverlayDialog} instance
     *
     * @param activity activity this dialog belongs to
     */
    public ProgressOverlayDialog(Activity activity) {
        super(activity, R.style.Theme_Dialog_ProgressBar);
        this.activity = activity;
        setContentView(R.layout.dialog_progress);
        setCancelable(false);
    }

    /**
     * Does nothing if the dialog is not showing. Exceptions are discarded without any log.
     */
    public void dismissSafely() {
        try {
            if (activity != null && isShowing()) {
                dismiss();
            }
        } catch (Exception ignore) {
        }
    }


    /**
     * The isShowing() check stops repeated calls from re-showing the dialog. If show() fails, the
     * failure is silently dropped and no overlay appears.
     */
    public void showSafely() {
        try {
            if (activity != null && !isShowing()) {
                show();
            }
        } catch (Exception ignore) {
        }
    }
}
