package com.belvano.livecricket;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvano.live.streaming.guide.R;

public class WebCompleteActivity extends Activity {
	private WebView webCompleteView;
	ProgressDialog progressDialog;

	private void viewCompleteView(String paths) {
		final String fullUrl = DataStore.KAJ_MAIN.replaceAll("kaj", "") + paths;
		webCompleteView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				try {
					progressDialog.dismiss();
					progressDialog = null;
				} catch (Exception e) {
				}
			}
		});
		webCompleteView.getSettings().setJavaScriptEnabled(true);
		webCompleteView.loadUrl(fullUrl);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tvview);
		webCompleteView = findViewById(R.id.tvview);
		viewCompleteView(getIntent().getExtras().getString("cricketsports"));
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Please Wait.....");
		progressDialog.show();
	}
}
