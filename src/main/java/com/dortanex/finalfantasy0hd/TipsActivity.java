/*
 * Lists tip titles read from the tips table of the app's SQLite file and opens TipsViewActivity
 * for the tapped tip. onCreate builds the database path and calls fillData before the banner ad
 * and adapter are set up, so the title list exists when getCount first reads it. The title string
 * is the only extra sent to TipsViewActivity.
 */
package com.dortanex.finalfantasy0hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

public class TipsActivity extends Activity {

	String DATABASE_NAME = "ggfft0hd.sqlite";
	String TABLE_NAME = "tips";
	String ID = "id";
	String TITLE = "title";
	ListView listView;
	AdView adView;
    AdRequest adRequest;
    SQLiteDatabase myDataBase;
    String DATABASE_PATH; 
    /**
     * Tip titles in id order, filled by fillData; list positions index into this list.
     */
    List<String> title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_layout);
		listView = (ListView)findViewById(R.id.listView1);
		
		// Same database file name as the achievements screen, inside the app's private files
		// directory. The file is opened, not created, so it must already exist there.
		DATABASE_PATH = (getApplicationContext().getFilesDir().getPath()) + "/" + DATABASE_NAME;
        fillData();
		
		//Load Ads
        adView = (AdView)findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);
        // After an ad loads, the list gets full-size layout params with a bottom margin of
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

        listView.setAdapter(new CustomListAdapter());
        
        listView.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> av, View view, int position, long id) {
				// TipsViewActivity receives the tapped title under the title extra.
				Intent intent = new Intent(TipsActivity.this, TipsViewActivity.class);
				intent.putExtra("title", title.get(position));
				startActivity(intent);				
			}
        	
        });
	}
	
	/**
	 * Reads column 1 of every tips row, in ascending id order, into title. Errors while opening or
	 * reading are caught and dropped, leaving title with the rows read so far, possibly none. The
	 * screen then shows an empty or partial list rather than failing.
	 */
	public void fillData() {
        try {
            title = new ArrayList<String>();
            //Opening the existing database
            myDataBase =  SQLiteDatabase.openDatabase(DATABASE_PATH, null, SQLiteDatabase.OPEN_READWRITE);
            //Cursor Holds the result after executing a query
            Cursor c = myDataBase.query(TABLE_NAME, null, null, null, null, null, ID );
            // On an empty table, moveToFirst leaves the cursor after the last row, so the loop
            // adds nothing.
            c.moveToFirst();
            //Getting the value from the cursor
            while (!c.isAfterLast()) {
              // The null projection returns all columns, so the title is taken by position from
              // the table's second column.
              title.add( c.getString(1));
              c.moveToNext();
            }
            c.close();            
        }
        catch(Exception e) {
        	//terminate the operation if the database does not exist
        }
        finally {
        	//Closing the existing database after
            if (myDataBase != null) {
                myDataBase.close();
            }
        }        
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
			// list_item is inflated only when no recycled row is offered; otherwise only the text
			// of the reused row changes.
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
