/*
 * Handles a tap on the alert dialog's right button by dismissing the dialog first and then calling
 * the callback's right-button method; when the callback is null, the tap only closes the dialog.
 */
package com.zenritix.gujarattourismnative.view;

import android.app.Dialog;
import android.view.View;

import com.zenritix.gujarattourismnative.listener.AlertDialogCallback;

/**
 * This class handles the Right Alert Dialog Button Click.
 */
class AlertRightClickListener implements View.OnClickListener {

	final AlertDialogCallback listener;
	final BaseActivity activity;
	final Dialog dialog;

	AlertRightClickListener(BaseActivity act, Dialog dialog,
			AlertDialogCallback callback) {
		this.activity = act;
		this.dialog = dialog;
		listener = callback;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (listener != null) {
			listener.onRightButtonClick();
		}
	}

}
