/*
 * Shows a news item's page or PDF in a WebView. The address comes from the PDFFILE extra, and an
 * optional TITLE extra replaces the screen title when it is not empty. A cancelable progress
 * overlay is shown before loading starts. Addresses containing .pdf are wrapped in an embedded
 * viewer URL; others load directly, and UrlOverrideClient keeps followed links inside this
 * WebView.
 */
package com.zenritix.gujarattourismnative.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenritix.gujarattourismnative.R;
import com.zenritix.gujarattourismnative.common.FontUtils;
import com.zenritix.gujarattourismnative.common.ProgressOverlayDialog;

public class NewsUpdateDetailActivity extends BaseActivity {

	private WebView webView;
	ProgressOverlayDialog progressDialog;

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_update_detail);
		String url = getIntent().getStringExtra("PDFFILE");
		if (!TextUtils.isEmpty(getIntent().getStringExtra("TITLE"))) {
			setTitle(getIntent().getStringExtra("TITLE"));
		}
		FontUtils.applyFont(this, getWindow().getDecorView(), "fonts/Neris-Light.otf");
		progressDialog = new ProgressOverlayDialog(this);
		progressDialog.setCancelable(true);
		progressDialog.showSafely();
		webView = (WebView) findViewById(R.id.activity_newsevent_detail_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.setWebViewClient(new UrlOverrideClient());
		webView.setWebChromeClient(new NewsDetailChromeClient(this));
		webView.setWebViewClient(new UrlOverrideClient());

		// PDF files are shown through the Google Docs viewer
		if (url.contains(".pdf")) {
			webView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + url);
		} else {
			webView.loadUrl(url);
		}
	}
	
	private class UrlOverrideClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load the clicked link itself instead of handing it
            // to another app.
            return false;
        }
    }
}
