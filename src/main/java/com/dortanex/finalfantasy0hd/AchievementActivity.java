/*
 * Lists game achievements read from an SQLite file in the app's files directory, and shows one
 * achievement's full details in a dialog when its row is tapped. onCreate builds the database
 * path, calls fillData to load six parallel string lists, then starts a banner ad and attaches the
 * adapter and click handler. The adapter and the click handler both index those lists by list
 * position, so every list holds one entry per row in the same order. fillData must run before the
 * adapter is set, because getCount reads the size of title.
 */
package com.dortanex.finalfantasy0hd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class AchievementActivity extends Activity {

	String DATABASE_NAME = "ggfft0hd.sqlite";
	String TABLE_NAME = "achievements";
	String ID = "id";
	String TITLE = "title";
	String DESCRIPTION = "description";
	String PS = "ps";
	String XBOX = "xbox";
	String TROPHY = "trophy";
	String POINTS = "points";
	ListView listView;
    AdView adView;
    AdRequest adRequest;
    SQLiteDatabase myDataBase;
    String DATABASE_PATH; 
    /**
     * Parallel lists filled by fillData: index i in each one belongs to the i-th row in id order.
     */
    ArrayList<String> title, description, ps, trophy, xbox, points;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_layout);
        
        listView = (ListView)findViewById(R.id.listView1);
        
        // Full path of the database file inside the app's private files directory. fillData opens
        // it with OPEN_READWRITE only, so the file is not created when it is missing.
        DATABASE_PATH = (getApplicationContext().getFilesDir().getPath()) + "/" + DATABASE_NAME;
        fillData();
        
        //Load Ads
        adView = (AdView)findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);
        // Once an ad has loaded, the list gets full-size layout params with a bottom margin of
        // banner_bottom_margin, replacing its earlier layout params.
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
        
        // This is set after fillData so getCount sees the filled lists. If loading failed, the
        // list shows the rows read before the failure, possibly none.
        listView.setAdapter(new CustomListAdapter());
        
        listView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> av, View view, int position, long id) {
				
				final Dialog dialog = new Dialog(AchievementActivity.this);
				// The title feature has to be requested before setContentView, as Android requires
				// for window features.
				dialog.requestWindowFeature( Window.FEATURE_NO_TITLE);
				// With cancel disabled, the back key does not close the dialog; only the OK
				// button's cancel call does.
				dialog.setCancelable(false); 
				dialog.setContentView(R.layout.achievement_dialog);
				
				TextView title_text = (TextView)dialog.findViewById(R.id.txt_title);
				TextView point_text = (TextView)dialog.findViewById(R.id.txt_point);
				ImageView ps_image = (ImageView)dialog.findViewById(R.id.image_ps);
				ImageView xbox_image = (ImageView)dialog.findViewById(R.id.img_xbox);
				ImageView medal_image = (ImageView)dialog.findViewById(R.id.img_medal);
				TextView description_text = (TextView)dialog.findViewById(R.id.txt_description);
				Button ok_button = (Button)dialog.findViewById(R.id.btn_ok);
				
				title_text.setText(title.get(position));
				point_text.setText(points.get(position));
				
				String image_name = trophy.get(position);
				// getIdentifier maps the stored string to a drawable id by resource name and
				// returns 0 when no drawable has that name.
				int image_resid = getApplicationContext().getResources().getIdentifier(image_name, "drawable", getApplicationContext().getPackageName());
				medal_image.setImageResource(image_resid);
				
				image_name = ps.get(position);
				image_resid = getApplicationContext().getResources().getIdentifier(image_name, "drawable", getApplicationContext().getPackageName());
				ps_image.setImageResource(image_resid);
				
				image_name = xbox.get(position);
				image_resid = getApplicationContext().getResources().getIdentifier(image_name, "drawable", getApplicationContext().getPackageName());
				xbox_image.setImageResource(image_resid);
				
				description_text.setText(description.get(position));
				
				ok_button.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.cancel();						
					}
				});
				
				dialog.show();
				
			}        	
        });
    }
    
    /**
     * Rebuilds all six lists from the achievements table, sorted by id ascending. Any exception
     * from opening, querying or reading is caught and dropped, leaving the lists with the rows
     * added so far. The finally block closes myDataBase whenever it is non-null.
     */
    public void fillData() {
        try {
            title = new ArrayList<String>();
            description = new ArrayList<String>();
            ps = new ArrayList<String>();
            trophy = new ArrayList<String>();
            xbox = new ArrayList<String>();
            points = new ArrayList<String>();
            //Opening the existing database
            myDataBase =  SQLiteDatabase.openDatabase(DATABASE_PATH, null, SQLiteDatabase.OPEN_READWRITE);
            //Cursor Holds the result after executing a query
            Cursor c = myDataBase.query(TABLE_NAME, null, null, null, null, null, ID );
            // On an empty table, moveToFirst leaves the cursor after the last row, so the loop
            // never runs and the lists stay empty.
            c.moveToFirst();
            //Getting the value from the cursor
            while (!c.isAfterLast()) {
              // The null projection returns every column, so values are read by position. Column 0
              // is skipped, and columns 1 to 6 feed title, description, ps, trophy, xbox and
              // points in that order.
              title.add( c.getString(1) );
              description.add( c.getString(2) );
              ps.add( c.getString(3) );
              trophy.add( c.getString(4) );
              xbox.add( c.getString(5) );
              points.add( c.getString(6) );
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
    
    /**
     * Each row shows the ps image, the title and, in img_trophy, the xbox image for its position.
     * getItemId returns the position itself.
     */
    class CustomListAdapter extends BaseAdapter {
		
		@Override
		public int getCount() {
			return title.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			View vi = convertView;
			LayoutInflater inflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A recycled row from the ListView is reused with only its contents replaced. A new
			// row is inflated only when none is offered.
			if(convertView==null){
			    vi = inflater.inflate(R.layout.achievement_item, null);
			}
			
			ImageView imageView = (ImageView)vi.findViewById(R.id.img_achievement);
			String image_name = ps.get(position);
			int image_resid = getApplicationContext().getResources().getIdentifier(image_name, "drawable", getApplicationContext().getPackageName());
			imageView.setImageResource(image_resid);

			TextView textView = (TextView)vi.findViewById(R.id.txt_achiev_title);
			textView.setText(title.get(position));
			
			imageView = (ImageView)vi.findViewById(R.id.img_trophy);
			image_name = xbox.get(position);
			image_resid = getApplicationContext().getResources().getIdentifier(image_name, "drawable", getApplicationContext().getPackageName());
			imageView.setImageResource(image_resid);
			
			return vi;
		}
	}
}
