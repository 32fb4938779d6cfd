/*
 * Shows one tip in full: it takes a title from the launching intent, looks it up in the tips table
 * of the app's SQLite file, and puts the first match into two text views, with a banner ad below.
 * fillData fills the parallel title and description lists that onCreate then reads, so it must run
 * before the text is set.
 */
package com.dortanex.finalfantasy0hd;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class TipsViewActivity extends Activity {

	// Database Details.
	String DATABASE_NAME = "ggfft0hd.sqlite";
	String DATABASE_PATH;
	String TABLE_NAME = "tips";
	String ID = "id";
	String TITLE = "title";
	String DESCRIPTION = "description";

	SQLiteDatabase myDataBase;

	List<String> title, description;
	TextView txt_title, txt_description;
	ScrollView scrollView;
	
	// Advertisement.
	AdView adView;
	AdRequest adRequest;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.tips_view_layout);
		
		// The database file is read from the app's internal files directory; nothing here creates
		// or copies it.
		DATABASE_PATH = getApplicationContext().getFilesDir().getPath() + "/"
				+ DATABASE_NAME;

		txt_title = (TextView) findViewById(R.id.textView1);
		txt_description = (TextView) findViewById(R.id.textView2);

		scrollView = (ScrollView) findViewById(R.id.scrollView1);

		Intent intent = getIntent();

		String selectedTitle = intent.getStringExtra("title");

		// Shows the first tips row whose title equals the "title" extra, and leaves the text empty
		// when there is none or the database cannot be read.
		fillData(selectedTitle);
		
		// Several rows may share a title; they come back ordered by id and only the first is
		// shown.
		if (!title.isEmpty()) {
			txt_title.setText(title.get(0));
			txt_description.setText(description.get(0));
		}
		
		
		// Advertisement.
		adView = (AdView) findViewById(R.id.adView);
		adView.setVisibility(View.VISIBLE);
		adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// Only once an ad has loaded does the scroll view get a bottom margin of
				// banner_bottom_margin; the params type has to match the scroll view's parent
				// layout.
				FrameLayout.LayoutParams params =
						new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
				int bottom_margin = (int) getApplicationContext().getResources().getDimension(R.dimen.banner_bottom_margin);
				params.setMargins(0, 0, 0, bottom_margin);
				scrollView.setLayoutParams(params);
			}
			
		});
		
	}

	public void fillData(String selectedTitle) {

		try {

			// Both lists are created before the database is opened, so a failed open leaves them
			// empty rather than null and the isEmpty check in onCreate still works.
			title = new ArrayList<String>();
			description = new ArrayList<String>();
			
			myDataBase = SQLiteDatabase.openDatabase(DATABASE_PATH, null, SQLiteDatabase.OPEN_READWRITE);

			Cursor c = myDataBase.query(TABLE_NAME, null, TITLE + "=?", new String[] {selectedTitle}, null, null, ID);
			
			c.moveToFirst();

			while (!c.isAfterLast()) {

				// Columns are read by position (the second and third of the table), so this
				// depends on the table's column order, not on the TITLE and DESCRIPTION names.
				title.add(c.getString(1));
				description.add(c.getString(2));
				c.moveToNext();

			}

			c.close();

		} catch (Exception excp) {
		} finally {
			if (myDataBase != null) {
				myDataBase.close();
			}
		}
	}
}
