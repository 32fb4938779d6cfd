/*
 * Shows a fixed, text-only list of eight enemies and opens WebActivity for the tapped one.
 * onCreate fills two parallel lists, names and page keys, then starts a banner ad and attaches the
 * adapter and click handler. Both the adapter and the click handler read the lists at the same
 * list position.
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

public class EnemyActivity extends Activity {
	
	/**
	 * title and url are parallel: entry i of each belongs to the same enemy.
	 */
	List<String> title, url;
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
		title.add("Heavy Gunner");
		title.add("Imperial Officer");
		title.add("Imperial Troops");
		title.add("Militesi Coeurl");
		title.add("Nymurod");
		title.add("RPG-155 Gunner");
		title.add("Shock Trooper");
		title.add("Super Soldier");
		
		// Page keys are kept in the same order as title. Tapping position 3, Militesi Coeurl,
		// sends web_url e4.
		url = new ArrayList<String>();
		url.add("e1");
		url.add("e2");
		url.add("e3");
		url.add("e4");
		url.add("e5");
		url.add("e6");
		url.add("e7");
		url.add("e8");
		
		// Attached after both lists are filled, because getCount reads the size of title.
		listView.setAdapter(new CustomListAdapter());
		
		listView.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> av, View view, int position, long id) {
				
				// Passes the enemy's name under title and its page key under web_url.
				Intent intent = new Intent(EnemyActivity.this, WebActivity.class);
				intent.putExtra("title", title.get(position));
				intent.putExtra("web_url", url.get(position));
				startActivity(intent);
			}
        	
        });
	}
	
	/**
	 * Adapter over title only. getItem returns the name at a position and getItemId returns the
	 * position.
	 */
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
			// A new row is inflated from list_item only when no recycled view is offered; reused
			// rows just get new text.
			if (convertView == null) {
	            LayoutInflater mInflater = (LayoutInflater)
	                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            convertView = mInflater.inflate(R.layout.list_item, null);
	        }
			TextView lblTextTitle = (TextView) convertView.findViewById(R.id.textView1);
			lblTextTitle.setText(title.get(position));			
			
			return convertView;
		}
	}

}
