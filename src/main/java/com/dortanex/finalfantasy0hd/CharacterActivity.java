/*
 * Shows a fixed list of fifteen characters, each row with a portrait and a name, and opens
 * WebActivity for the tapped character. onCreate fills three parallel lists of names, drawable
 * names and page keys, then starts a banner ad and attaches the adapter and click handler. Every
 * list is read at the same list position, so adding or reordering an entry means changing all
 * three lists together.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class CharacterActivity extends Activity {

	/**
	 * title, image and url are parallel: position i in each describes the same character.
	 */
	List<String> title, image, url;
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
        // After an ad loads, the list takes full-size layout params with a bottom margin of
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
		title.add("ACE");
		title.add("CATER");
		title.add("CINQUE");
		title.add("DEUCE");
		title.add("EIGHT");
		title.add("JACK");
		title.add("KING");
		title.add("NINE");
		title.add("QUEEN");
		title.add("SEVEN");
		title.add("SICE");
		title.add("TREY");
		title.add("REM");
		title.add("MACHINA");
		title.add("Unlockable Class-Zero Students");
		
		// These are drawable resource names, resolved with getIdentifier in getView. A name with
		// no matching drawable resolves to id 0.
		image = new ArrayList<String>();
		image.add("ace");
		image.add("cater");
		image.add("cinque");
		image.add("deuce");
		image.add("eight");
		image.add("jack");
		image.add("king");
		image.add("nine");
		image.add("queen");
		image.add("seven");
		image.add("sice");
		image.add("trey");
		image.add("rem");
		image.add("machina");
		image.add("c15");
		
		// These are the keys passed to WebActivity as web_url. For example, tapping position 1
		// sends title CATER with web_url c2.
		url = new ArrayList<String>();
		url.add("c1");
		url.add("c2");
		url.add("c3");
		url.add("c4");
		url.add("c5");
		url.add("c6");
		url.add("c7");
		url.add("c8");
		url.add("c9");
		url.add("c10");
		url.add("c11");
		url.add("c12");
		url.add("c13");
		url.add("c14");
		url.add("c15");
		
		// The adapter is attached only after all three lists are filled, since getCount reads the
		// size of title.
		listView.setAdapter(new CustomListAdapter());
		
		listView.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> av, View view, int position, long id) {
				
				// The character's name travels under the extra key title, and its page key under
				// web_url.
				Intent intent = new Intent(CharacterActivity.this, WebActivity.class);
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
			// A row is inflated only when the ListView offers no recycled view. Otherwise the old
			// row's image and text are overwritten.
			if (convertView == null) {
	            LayoutInflater mInflater = (LayoutInflater)
	                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            convertView = mInflater.inflate(R.layout.character_list_item, null);
	        }
			
			ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView1);
			String image_name = image.get(position);
			int image_resid = getApplicationContext().getResources().getIdentifier(image_name, "drawable", getApplicationContext().getPackageName());
			imageView.setImageResource(image_resid);
			
			TextView lblTextTitle = (TextView) convertView.findViewById(R.id.textView1);
			lblTextTitle.setText(title.get(position));
			
			return convertView;
		}
	}
}
