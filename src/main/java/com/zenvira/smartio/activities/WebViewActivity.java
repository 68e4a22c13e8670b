package com.zenvira.smartio.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvira.smartio.App;
import com.zenvira.smartio.AppUtils;
import com.brabedor.datatransferapp.filesharing.R;

import i2.MessageDialog;

public class WebViewActivity extends BaseActivity {

	public WebView webView;
	public MessageDialog errorDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		String title = getIntent().getStringExtra("title");
		String url = getIntent().getStringExtra("url");
		// A missing title shows an empty action bar title.
		if (title == null) {
			setActionBarTitle("");
		} else {
			setActionBarTitle("" + title);
		}
		setupBackNavigation();
		setupWebSettings();

		webView = (WebView) findViewById(R.id.webView);

		webView.setWebViewClient(new ErrorWebViewClient());
		// Cache and history are cleared before the first load, so back navigation only covers
		// pages from this visit.
		webView.clearCache(true);
		webView.clearHistory();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);

		// A null or empty url falls back to the default page.
		if (url == null || TextUtils.isEmpty(url)) {
			url = "https://www.transferapp.example";
		}

		App.getInstance().logger.log("Try to load view page of => " + url);
		webView.loadUrl(url);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back walks the WebView history first. Only when no history is left does the activity
			// handle back.
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public String getScreenName() {
		return "WebViewActivity";
	}

	/**
	 * Opens links externally and shows an error dialog when a page fails to load.
	 */
	public class ErrorWebViewClient extends WebViewClient {

		/**
		 * This overload is called on API 23 and up; the one below is used on older releases.
		 */
		@TargetApi(Build.VERSION_CODES.M)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			// ERROR_UNKNOWN is ignored: the page stays and no dialog is shown.
			if (error.getErrorCode() == WebViewClient.ERROR_UNKNOWN) {
				return;
			}
			try {
				webView.stopLoading();
				App.getInstance().logger.log(getScreenName() + ": onReceivedError");
				App.getInstance().logger.log("errorCode: " + error.getErrorCode() + " || description: " + error.getDescription() + " || failingUrl: " + request.getUrl().getPath());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The failed page is replaced with a blank one before the dialog appears.
			webView.loadUrl("about:blank");
			showNetworkError();

			super.onReceivedError(view, request, error);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			if (errorCode == WebViewClient.ERROR_UNKNOWN) {
				return;
			}
			try {
				view.stopLoading();
				App.getInstance().logger.log(getScreenName() + ": onReceivedError");
				App.getInstance().logger.log("errorCode: " + errorCode + " || description: " + description + " || failingUrl: " + failingUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}

			view.loadUrl("about:blank");
			showNetworkError();

			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// Every navigation goes to an external app through ACTION_VIEW. Returning true stops
			// the WebView from loading it itself.
			Intent webSite = new Intent(Intent.ACTION_VIEW, request.getUrl());
			startActivity(webSite);
			return true;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Intent webSite = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(webSite);
			return true;
		}

		/**
		 * Shows an error dialog when no internet connection is available.
		 */
		public final void showNetworkError() {
			errorDialog = AppUtils.ensureDialog(WebViewActivity.this, errorDialog);
			errorDialog.setDismissible(true);
			errorDialog.setTitleText("" + getString(R.string.error));
			errorDialog.setMessage("" + getString(R.string.text_internet_not_available));
			errorDialog.setPositiveButton(com.tapjoy.sdk.R.string.ok, this::onErrorOkClicked);
			// Showing a dialog on a finishing activity can throw a bad window token error.
			if (!isFinishing()) {
				errorDialog.show();
			}
		}

		/**
		 * OK closes the whole screen, not only the dialog.
		 */
		private void onErrorOkClicked(View view) {
			finish();
		}

	}
}
