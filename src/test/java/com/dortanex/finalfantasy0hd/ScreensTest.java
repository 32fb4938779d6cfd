/*
 * Robolectric tests that drive each screen as a user would: build the activity, read list rows
 * through the adapter, tap a row and inspect the started Intent or the shown dialog. Tips,
 * achievements and videos read the SQLite file that MainActivity copies, so those tests call
 * start() first. One test skips start() to check the empty case, which relies on each test
 * beginning without the file. Banner callbacks are posted, so they run only when the main looper
 * is idled.
 */
package com.dortanex.finalfantasy0hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/** Starts the app as a user does, which puts the bundled database in place. */
	private static MainActivity start() {
		// setupActivity runs create, start and resume, so copyDatabase has already finished when
		// this returns.
		return Robolectric.setupActivity(MainActivity.class);
	}

	private static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.listView1);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static View row(ListView list, int position) {
		// A null convertView makes the adapter build a fresh row, so any position can be checked
		// without layout or scrolling.
		return list.getAdapter().getView(position, null, list);
	}

	private static Intent tap(Activity activity, int position) {
		ListView list = list(activity);
		// Calls the list's item-click listener with an id equal to the position.
		// getNextStartedActivity then removes and returns the Intent that the listener started, or
		// null if it started none, as for the achievement dialog.
		list.performItemClick(row(list, position), position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void assertImage(View view, int id, int drawable) {
		// Compares the resource id that the shadow records for the drawable's source, not its
		// pixels.
		assertEquals(drawable, shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId());
	}

	/** The posted onAdLoaded gives the list the banner's height as its bottom margin. */
	private static void assertBannerMargin(Activity activity) {
		// Runs the Runnables posted to the main looper, including the banner's onAdLoaded; before
		// this the margin has not been set.
		shadowOf(Looper.getMainLooper()).idle();
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) list(activity).getLayoutParams();
		assertEquals((int) activity.getResources().getDimension(R.dimen.banner_bottom_margin), params.bottomMargin);
		// Guards against the dimension resolving to 0, where the equality above would pass with no
		// margin set at all.
		assertTrue(params.bottomMargin > 0);
	}

	private static void assertOpensPage(Intent intent, String title, String webUrl) {
		assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(title, intent.getStringExtra("title"));
		assertEquals(webUrl, intent.getStringExtra("web_url"));
	}

	@Test
	public void startCopiesDatabaseAndEachButtonStartsItsScreen() {
		MainActivity activity = start();
		// Checks that the manifest makes MainActivity the launcher entry.
		assertEquals(MainActivity.class.getName(), activity.getPackageManager()
				.getLaunchIntentForPackage(activity.getPackageName()).getComponent().getClassName());
		// A length above zero shows that the asset's bytes were copied, not just an empty file
		// created.
		assertTrue(new File(activity.getFilesDir(), "ggfft0hd.sqlite").length() > 0);

		int[] buttons = {R.id.btn_guide, R.id.btn_character, R.id.btn_enemy, R.id.btn_tips,
				R.id.btn_achievement, R.id.btn_video};
		String[] screens = {"GuideActivity", "CharacterActivity", "EnemyActivity", "TipsActivity",
				"AchievementActivity", "VideoActivity"};
		for (int i = 0; i < buttons.length; i++) {
			// Each click's Intent is taken off the queue, so the next pass of the loop sees only
			// its own.
			activity.findViewById(buttons[i]).performClick();
			assertEquals("com.dortanex.finalfantasy0hd." + screens[i],
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void startKeepsADatabaseAlreadyThere() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ggfft0hd.sqlite");
		// The placeholder must survive start(), which shows that copyDatabase returns early on an
		// existing file instead of overwriting it.
		Files.write(file.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
		start();
		assertEquals("kept", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void guideShowsChaptersAndOpensTheirPages() {
		GuideActivity activity = Robolectric.setupActivity(GuideActivity.class);
		ListView list = list(activity);
		assertEquals(8, list.getAdapter().getCount());
		assertEquals("Chapter 1", text(row(list, 0), R.id.textView1));
		assertEquals("Verdict: Finis", text(row(list, 7), R.id.textView2));
		assertBannerMargin(activity);
		assertOpensPage(tap(activity, 7), "Chapter 8", "w8");
	}

	@Test
	public void charactersShowImagesAndOpenTheirPages() {
		CharacterActivity activity = Robolectric.setupActivity(CharacterActivity.class);
		ListView list = list(activity);
		assertEquals(15, list.getAdapter().getCount());
		for (int i = 0; i < 15; i++) {
			assertNotNull(((ImageView) row(list, i).findViewById(R.id.imageView1)).getDrawable());
		}
		// The last of the 15 rows is checked by resource id: its image is c15, which is also the
		// page name its tap sends.
		assertImage(row(list, 14), R.id.imageView1, R.drawable.c15);
		assertEquals("Unlockable Class-Zero Students", text(row(list, 14), R.id.textView1));
		assertBannerMargin(activity);
		assertOpensPage(tap(activity, 14), "Unlockable Class-Zero Students", "c15");
	}

	@Test
	public void enemiesShowNamesAndOpenTheirPages() {
		EnemyActivity activity = Robolectric.setupActivity(EnemyActivity.class);
		ListView list = list(activity);
		assertEquals(8, list.getAdapter().getCount());
		assertEquals("Super Soldier", text(row(list, 7), R.id.textView1));
		assertBannerMargin(activity);
		assertOpensPage(tap(activity, 0), "Heavy Gunner", "e1");
	}

	@Test
	public void webPageShowsTitleAndBundledPage() throws Exception {
		// Reuses the Intent that the character list starts for row 0, so the extras that list
		// sends are the ones WebActivity reads.
		Intent intent = tap(Robolectric.setupActivity(CharacterActivity.class), 0);
		WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		assertEquals("ACE", web.getTitle().toString());
		// The shadow WebView only records the URL given to loadUrl, so the page's content is
		// checked by reading the asset directly.
		assertEquals("file:///android_asset/c1.html", shadowOf(web.webView).getLastLoadedUrl());
		try (InputStream page = web.getAssets().open("c1.html")) {
			assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>ACE</h1>"));
		}
	}

	@Test
	public void tipsListOpensTheTappedTip() {
		// Without the copied database the tips list would be empty, as
		// withoutDatabaseScreensOpenEmpty shows.
		start();
		TipsActivity activity = Robolectric.setupActivity(TipsActivity.class);
		ListView list = list(activity);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Save Often", text(row(list, 0), R.id.textView1));
		assertEquals("Swap Cadets", text(row(list, 2), R.id.textView1));

		Intent intent = tap(activity, 1);
		assertEquals(TipsViewActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Lock On", intent.getStringExtra("title"));
		TipsViewActivity tip = Robolectric.buildActivity(TipsViewActivity.class, intent).setup().get();
		// These texts come from a database lookup by title, not from the extra: with no database,
		// the same title gives an empty textView1.
		assertEquals("Lock On", text(tip.getWindow().getDecorView(), R.id.textView1));
		assertEquals("Lock on to a target so that your attacks follow it.",
				text(tip.getWindow().getDecorView(), R.id.textView2));
	}

	@Test
	public void achievementDialogShowsTheTappedRow() {
		start();
		AchievementActivity activity = Robolectric.setupActivity(AchievementActivity.class);
		ListView list = list(activity);
		assertEquals(3, list.getAdapter().getCount());
		View row = row(list, 2);
		assertEquals("Crystal Keeper", text(row, R.id.txt_achiev_title));
		assertImage(row, R.id.img_achievement, R.drawable.ps);
		assertImage(row, R.id.img_trophy, R.drawable.xbox);

		// This screen opens a dialog rather than an activity, so the Intent that tap returns is
		// ignored and the dialog is taken from ShadowDialog.
		tap(activity, 2);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		View content = dialog.getWindow().getDecorView();
		assertEquals("Crystal Keeper", text(content, R.id.txt_title));
		assertEquals("90", text(content, R.id.txt_point));
		assertEquals("Finish the story on any difficulty.", text(content, R.id.txt_description));
		assertImage(content, R.id.image_ps, R.drawable.ps);
		assertImage(content, R.id.img_xbox, R.drawable.xbox);
		assertImage(content, R.id.img_medal, R.drawable.gold);
		// The OK button must dismiss the dialog.
		content.findViewById(R.id.btn_ok).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void videoTapViewsItsAddress() {
		start();
		VideoActivity activity = Robolectric.setupActivity(VideoActivity.class);
		ListView list = list(activity);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Boss Strategy", text(row(list, 1), R.id.textView1));

		Intent intent = tap(activity, 1);
		// Videos leave the app: the tap starts a plain ACTION_VIEW on the row's address, not a
		// WebActivity.
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://www.youtube.com/watch?v=sample00002", intent.getDataString());
	}

	@Test
	public void withoutDatabaseScreensOpenEmpty() {
		// start() is not called here, so there is no database, yet each screen must still open,
		// with an empty list.
		assertEquals(0, list(Robolectric.setupActivity(AchievementActivity.class)).getAdapter().getCount());
		assertEquals(0, list(Robolectric.setupActivity(TipsActivity.class)).getAdapter().getCount());
		assertEquals(0, list(Robolectric.setupActivity(VideoActivity.class)).getAdapter().getCount());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TipsViewActivity.class).putExtra("title", "Lock On");
		TipsViewActivity tip = Robolectric.buildActivity(TipsViewActivity.class, intent).setup().get();
		// When the lookup finds nothing, the title stays empty even though the extra is set.
		assertEquals("", text(tip.getWindow().getDecorView(), R.id.textView1));
	}
}
