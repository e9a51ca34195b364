/*
 * Shows a non-cancelable dialog with a tappable checkbox row and a Done button, and saves the
 * checkbox choice to the application's shared preferences when Done is tapped. Tapping the root
 * layout flips the checkState field between the two CheckState values and swaps the check image to
 * match. Done writes that state's name under the key "showDialog" and then closes the dialog.
 * Callers open and close it through showDialog and dismissDialog, which skip the call when the
 * dialog is already in the requested state.
 */
package com.zenritix.gujarattourismnative.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenritix.gujarattourismnative.ApplicationContextProvider;
import com.zenritix.gujarattourismnative.R;

public class AroundMeDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "b";
    /**
     * Starts unchecked, so tapping Done without touching the row saves "UNCHECK".
     */
    private CheckState checkState = CheckState.UNCHECK;
    private RelativeLayout rootLayout;
    private ImageView checkImage;
    private Button doneButton;
    private Activity activity;
    private ApplicationContextProvider contextProvider;

    public AroundMeDialog(Activity activity) {
        super(activity, R.style.Theme_Dialog_ProgressBar);
        this.activity = activity;
        setContentView(R.layout.activity_arroundme_dialog);
        // Not cancelable, so the back key does not close it; from within, only the Done button
        // dismisses it.
        setCancelable(false);

        // Must follow setContentView, since findViewById searches the layout just set.
        bindViews();

        // Requires the activity's Application to be an ApplicationContextProvider, or the cast
        // throws ClassCastException.
        contextProvider = (ApplicationContextProvider) activity.getApplication();
    }

    private void bindViews() {

        rootLayout = (RelativeLayout) findViewById(R.id.activity_aroundme_dialog_rel);
        checkImage = (ImageView) findViewById(R.id.activity_aroundme_dialog_chk_image);
        doneButton = (Button) findViewById(R.id.activity_aroundme_dialog_btn);
        doneButton.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
    }

    public void dismissDialog() {
        try {
            if (activity != null && isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDialog() {
        try {
            if (activity != null && !isShowing()) {
                show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_aroundme_dialog_btn:
                SharedPreferences.Editor mEditor = contextProvider.getPreferences().edit();
                com.zenritix.gujarattourismnative.util.Logger.log(TAG, "Enum Value : " + checkState.name());
                mEditor.putString("showDialog", checkState.name());
                // commit writes the value synchronously, before the dialog closes.
                mEditor.commit();
                dismissDialog();
                break;

            case R.id.activity_aroundme_dialog_rel:
                switch (checkState) {
                    case CHECK:
                        checkState = CheckState.UNCHECK;
                        // A transparent color replaces the check drawable to mark the unchecked
                        // state.
                        checkImage.setImageResource(R.color.white_transparent);
                        break;
                    case UNCHECK:
                        checkState = CheckState.CHECK;
                        checkImage.setImageResource(R.drawable.ic_check);
                        break;
                }
                break;
        }
    }
}
