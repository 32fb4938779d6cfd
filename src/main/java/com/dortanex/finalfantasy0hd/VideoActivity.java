/*
 * Lists every row of the video table by title, ordered by id, and opens the chosen video in a
 * viewer app when a row is tapped. fillData loads two parallel lists, titles and video ids, from
 * the app's SQLite file. The inner adapter shows the titles, and the click handler reads the same
 * position from the url list, so both lists must stay the same length and be filled before the
 * adapter is set. A banner ad loads beneath the list.
 */
package com.dortanex.finalfantasy0hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends Activity {

	// Database Details.
	String DATABASE_NAME = "ggfft0hd.sqlite";
	String DATABASE_PATH;
	String TABLE_NAME = "video";
	String ID = "id";
	String TITLE = "title";
	String URL = "url";

	SQLiteDatabase myDataBase;
	
	ListView listView;
	
	// Advertisement.
	AdView adView;
	AdRequest adRequest;

	List<String> title, url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.listview_layout);

		listView = (ListView) findViewById(R.id.listView1);

		DATABASE_PATH = getApplicationContext().getFilesDir().getPath() + "/"
				+ DATABASE_NAME;
		
		// This has to run before setAdapter because the adapter's getCount reads title; if the
		// database cannot be read, the lists stay empty and the list shows no rows.
		fillData();
		
		
		// Advertisement.
		adView = (AdView) findViewById(R.id.adView);
		adView.setVisibility(View.VISIBLE);
		adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// Once an ad loads, the list gets a bottom margin of banner_bottom_margin; the
				// params must be LinearLayout ones to match the list's parent.
				LinearLayout.LayoutParams params =
						new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				int bottom_margin = (int) getApplicationContext().getResources().getDimension(R.dimen.banner_bottom_margin);
				params.setMargins(0, 0, 0, bottom_margin);
				listView.setLayoutParams(params);
			}
			
		});
		

		listView.setAdapter(new CustomListAdapter());

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The stored value is appended after the v= query prefix, so the url column must
				// hold a bare video id; a value that is already a full address would give a broken
				// link.
				String url_string = "https://www.youtube.com/watch?v=" + url.get(position);

				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url_string));
				startActivity(intent);

			}

		});

	}

	public void fillData() {

		try {

			// The lists are made before the open, so a failure leaves them empty, not null.
			title = new ArrayList<String>();
			url = new ArrayList<String>();
			
			myDataBase = SQLiteDatabase.openDatabase(DATABASE_PATH, null, SQLiteDatabase.OPEN_READWRITE);

			Cursor c = myDataBase.query(TABLE_NAME, null, null, null, null, null, ID);
			
			c.moveToFirst();

			while (!c.isAfterLast()) {

				// Columns are taken by position (second and third), so url lines up index for
				// index with title and the click position picks the right id.
				title.add(c.getString(1));
				url.add(c.getString(2));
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

	/***********************************************************************************
	 ************************ CustomListAdapter Class. *********************************
	 ***********************************************************************************/
	class CustomListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return title.size();
		}

		@Override
		public Object getItem(int position) {
			return title.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A recycled row view is reused as is, and only its title text is replaced.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.list_item, null);
			}

			TextView lblTextTitle = (TextView) convertView
					.findViewById(R.id.textView1);

			lblTextTitle.setText(title.get(position));

			return convertView;
		}
	}
}
