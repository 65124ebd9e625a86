/*
 * Shows the document whose address arrives in the intent's "url" extra by loading it through the
 * Google Docs embedded viewer in a WebView, with a progress dialog while it loads. Links followed
 * inside the viewer open in the same WebView.
 */
package com.syrofen.megobase.util;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import mig.mebase.handler.R;

public class HomePdfViewer extends ActionBarActivity {

	private ProgressDialog progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, because Android rejects window features requested
		// after the content is set.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// The passed URL is encoded (but its ':' and '/'), so its own query stays in the viewer's url
		// parameter; a missing extra yields the literal "null".
		final String url = "https://docs.google.com/gview?embedded=true&url="
				+ Uri.encode(getIntent().getStringExtra("url"), ":/");
		setContentView(R.layout.home_zomato_pdfviewer);
		WebView mWebContentView = (WebView) findViewById(R.id.content_viewer);
		WebSettings mWebSettings = mWebContentView.getSettings();
		mWebSettings.setJavaScriptEnabled(true);
		mWebContentView
				.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

		// The dialog stays up until the first onPageFinished, or until the activity is destroyed.
		progressBar = ProgressDialog.show(HomePdfViewer.this, "",
				"Loading...");
		final HomePdfViewer activity = this;
		mWebContentView.setWebChromeClient(new WebChromeClient() {

			public void onProgressChanged(WebView view, int progress) {
				activity.setProgress(progress * 1000);
			}

		});
		mWebContentView.setWebViewClient(new WebViewClient() {

			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loads every followed link in this WebView and returns true, so no other app is
				// asked to handle it.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// onPageFinished can fire again for later pages; the check avoids dismissing a
				// dialog that is already closed.
				if (progressBar.isShowing()) {
					progressBar.dismiss();
				}
			}

		});
		mWebContentView.loadUrl(url);
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before teardown so it is not left attached to a destroyed
		// activity's window.
		if (progressBar.isShowing()) {
			progressBar.dismiss();
		}
		super.onDestroy();
	}
}
