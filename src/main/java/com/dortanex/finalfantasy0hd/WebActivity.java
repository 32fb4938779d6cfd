package com.dortanex.finalfantasy0hd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the bundled page for the "web_url" key, with the "title" extra as the screen's title.
 */
public class WebActivity extends Activity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_layout);

		Intent intent = getIntent();
		setTitle(intent.getStringExtra("title"));

		webView = (WebView) findViewById(R.id.webView1);
		webView.loadUrl("file:///android_asset/" + intent.getStringExtra("web_url") + ".html");
	}
}
