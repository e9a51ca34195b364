package com.zenritix.gujarattourismnative.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.listener.AlertDialogCallback;

/**
 * 
 * This is BaseActivity. Alert Dialog Left Button and Right Button
 * Click Listener is handled by this Activity
 * 
 * This activity is extended by the other Activities of this Application.
 */
public class BaseActivity extends Activity implements AlertDialogCallback {

	/**
	 * this Method shows the Single and Dual Button Alert Dialog.
	 * 
	 * @param context
	 * @param alertMsg
	 * @param isOneButton
	 * @param isDualButton
	 * @param leftTxt
	 * @param rightTxt
	 * @param callback
	 */
	public void showAlertDialog(Activity context, String alertMsg,
			boolean isOneButton, boolean isDualButton, String leftTxt,
			String rightTxt, AlertDialogCallback callback) {
		// Built on this activity; context is used only to apply the font.
		Dialog dialog = new Dialog(this, R.style.DialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_alert);
		FontUtils.applyFont(context, dialog.getWindow().getDecorView(), "fonts/Neris-Light.otf");
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
        // Not cancelable, so back or outside touches do nothing and only the buttons close it.
        dialog.setCancelable(false);
		dialog.show();
		TextView alertMsgTextView = (TextView) dialog
				.findViewById(R.id.dialog_alert_txt_msg);
		alertMsgTextView.setText(alertMsg);
		Button leftButton = (Button) dialog
				.findViewById(R.id.dialog_alert_btn_left);
		Button rightButton = (Button) dialog
				.findViewById(R.id.dialog_alert_btn_right);
		// Buttons are only ever made visible here; their starting visibility comes from the
		// layout. The two flags act independently.
		if (isOneButton) {
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setText(leftTxt);
		}
		if (isDualButton) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText(rightTxt);
		}
		// Listeners are attached even to buttons that stay hidden. Either click dismisses the
		// dialog, then calls callback if it is not null.
		leftButton.setOnClickListener(new AlertLeftClickListener(this, dialog,
				callback));
		rightButton.setOnClickListener(new AlertRightClickListener(this, dialog,
				callback));
	}

	/**
	 * Does nothing by default. Subclasses override this to react when they pass themselves as
	 * callback.
	 */
	@Override
	public void onLeftButtonClick() {
		// implement this method in child activity
	}

	@Override
	public void onRightButtonClick() {
		// implement this method in child activity
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			getActionBar().setDisplayShowHomeEnabled(true);
			getActionBar().setDisplayHomeAsUpEnabled(true);
			getActionBar().setDisplayShowTitleEnabled(true);
			FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");
	}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Home acts as back. The event still goes to super, and the return value is whatever
			// super gives.
			if(android.R.id.home == item.getItemId()) {
				onBackPressed();
			}
			return super.onOptionsItemSelected(item);
		}
}
