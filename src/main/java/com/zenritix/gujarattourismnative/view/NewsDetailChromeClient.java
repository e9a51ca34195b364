/*
 * Passes WebView loading progress to the news detail activity and closes its progress dialog once
 * loading reaches 100.
 */
package com.zenritix.gujarattourismnative.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client to provide web page loading progress dialog.
 * 
 */
class NewsDetailChromeClient extends WebChromeClient {

	final NewsUpdateDetailActivity activity;

	NewsDetailChromeClient(NewsUpdateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// newProgress runs from 0 to 100, and Activity.setProgress uses a 0 to 10000 scale, so 50
		// becomes 5000.
		activity.setProgress(newProgress * 100);
		if (newProgress == 100) {
			activity.progressDialog.dismiss();
		}
	}
}
