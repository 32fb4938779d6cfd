/*
 * Lists eight story chapters, each row showing a chapter label above its chapter name, and opens
 * WebActivity for the tapped chapter. onCreate fills three parallel lists, then starts a banner ad
 * and attaches the adapter and click handler, which all read the lists by list position. title and
 * url drive navigation, while detail is only shown in the rows.
 */
package com.dortanex.finalfantasy0hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity {

	/**
	 * title, detail and url are parallel: entry i of each describes the same chapter.
	 */
	List<String> title, detail, url;
	ListView listView;
	AdView adView;
    AdRequest adRequest;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_layout);
		listView = (ListView) findViewById(R.id.listView1);
		
		
		//Load Ads
        adView = (AdView)findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);
        // Once an ad has loaded, the list is given full-size layout params with a bottom margin of
        // banner_bottom_margin.
        adView.setAdListener(new AdListener() {
          @Override
          public void onAdLoaded() {
            super.onAdLoaded();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            
            int margin = (int) getApplicationContext().getResources().getDimension(R.dimen.banner_bottom_margin);
            params.setMargins(0, 0, 0, margin);
            listView.setLayoutParams(params);
          }
        });
		
		title = new ArrayList<String>();
		title.add("Chapter 1");
		title.add("Chapter 2");
		title.add("Chapter 3");
		title.add("Chapter 4");
		title.add("Chapter 5");
		title.add("Chapter 6");
		title.add("Chapter 7");
		title.add("Chapter 8");
		
		// Chapter names, one per entry of title and in the same order. getView shows
		// detail.get(position) beside the label.
		detail = new ArrayList<String>();
		detail.add("War - Three Hours that Changed the World");
		detail.add("Rise the Vermilion Banner");
		detail.add("Weapons of Mass Destruction");
		detail.add("The Last Queen's Return to Oblivion");
		detail.add("The First Battle of Judecca");
		detail.add("Terra Mortis - Khalia's Decision");
		detail.add("Fate of the Crystal - The Endless Battle");
		detail.add("Verdict: Finis");
		
		// Page keys are matched to chapters by position. Tapping position 0 opens WebActivity with
		// title Chapter 1 and web_url w1.
		url = new ArrayList<String>();
		url.add("w1");
		url.add("w2");
		url.add("w3");
		url.add("w4");
		url.add("w5");
		url.add("w6");
		url.add("w7");
		url.add("w8");
		
		// Set once all lists are filled, since getCount reads the size of title and getView reads
		// detail at the same positions.
		listView.setAdapter(new CustomListAdapter());
		
		listView.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> av, View view, int position, long id) {
				
				// Only the chapter label goes to WebActivity as the title extra; the chapter name
				// in detail is not sent.
				Intent intent = new Intent(GuideActivity.this, WebActivity.class);
				intent.putExtra("title", title.get(position));
				intent.putExtra("web_url", url.get(position));
				startActivity(intent);
			}
        	
        });
	}
	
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
			// guide_list_item is inflated only when no recycled row is offered; a reused row has
			// both text views overwritten.
			if (convertView == null) {
	            LayoutInflater mInflater = (LayoutInflater)
	                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            convertView = mInflater.inflate(R.layout.guide_list_item, null);
	        }
			TextView lblTextTitle = (TextView) convertView.findViewById(R.id.textView1);
			lblTextTitle.setText(title.get(position));
			
			TextView lblTextDetail = (TextView) convertView.findViewById(R.id.textView2);
			lblTextDetail.setText(detail.get(position));
			return convertView;
		}
	}
}
