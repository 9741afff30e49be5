package com.belvano.livecricket;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import com.belvano.live.streaming.guide.R;

public class SmallScreenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tvview);
		String cricketsports = getIntent().getExtras().getString("cricketsports");
		WebView smallScreenView = findViewById(R.id.tvview);
		smallScreenView.getSettings().setJavaScriptEnabled(true);
		smallScreenView.loadData(cricketsports, "text/html; charset=utf-8", "UTF-8");
		Toast.makeText(SmallScreenActivity.this, "Video loading......", Toast.LENGTH_LONG).show();
	}
}
