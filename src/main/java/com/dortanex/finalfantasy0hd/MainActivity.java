/*
 * Start screen of the guide: onCreate first copies the bundled SQLite asset into the app's files
 * directory, then wires each of six buttons to start the activity class at the same index in the
 * second array. The copy finishes before any button can be tapped, so the database screens find
 * the file when they open. A failed copy is swallowed, so the app still starts without it.
 */
package com.dortanex.finalfantasy0hd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * The start screen: one button for each screen of the guide. It first puts the bundled SQLite
 * file into the files directory, where the database screens open it.
 */
public class MainActivity extends Activity {

	String DATABASE_NAME = "ggfft0hd.sqlite";

	/** Parallel: each button starts the screen at the same index. */
	int[] buttons = {R.id.btn_guide, R.id.btn_character, R.id.btn_enemy, R.id.btn_tips,
			R.id.btn_achievement, R.id.btn_video};
	Class<?>[] screens = {GuideActivity.class, CharacterActivity.class, EnemyActivity.class,
			TipsActivity.class, AchievementActivity.class, VideoActivity.class};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_layout);

		copyDatabase();

		for (int i = 0; i < buttons.length; i++) {
			// Copied into a final local so that each listener keeps its own class rather than
			// reading the loop index.
			final Class<?> screen = screens[i];
			findViewById(buttons[i]).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(MainActivity.this, screen));
				}
			});
		}
	}

	public void copyDatabase() {
		File file = new File(getApplicationContext().getFilesDir(), DATABASE_NAME);
		// An existing file is kept as it is, even if it differs from the asset, so a newer bundled
		// database never replaces it.
		if (file.exists()) {
			return;
		}
		try (InputStream in = getAssets().open(DATABASE_NAME)) {
			Files.copy(in, file.toPath());
		}
		catch (IOException e) {
			//leave it to each database screen to handle a missing file, as it does today
		}
	}
}
