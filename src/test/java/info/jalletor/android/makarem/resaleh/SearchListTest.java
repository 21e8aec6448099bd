/*
 * Checks the browse and search list. Taps go down a level and back climbs one level, and a leaf
 * tap opens the reading screen for a result that returns to the same level. Search lists the
 * leaves whose comment holds the word, including hits past the cursor's first window, and shows
 * the empty text when there is none.
 */
package info.jalletor.android.makarem.resaleh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static info.jalletor.android.makarem.resaleh.App.PRAYER;
import static info.jalletor.android.makarem.resaleh.App.PRAYER_TIME;
import static info.jalletor.android.makarem.resaleh.App.QIBLA;
import static info.jalletor.android.makarem.resaleh.App.shown;
import static info.jalletor.android.makarem.resaleh.App.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchListTest {
	private static final String NOON_PRAYER = "نماز ظهر و عصر";
	private static final String MORNING_PRAYER = "نماز صبح";

	@Test
	public void browseOpensALeafAndComesBackToTheSameList() {
		ActivityController<SearchList> controller = App.browse(App.start());
		SearchList list = controller.get();
		// The top level has 14 rows, and the prayer category is the third.
		assertEquals(14, shown(list).size());
		assertEquals(PRAYER, shown(list).get(2));

		tap(list, PRAYER);
		assertEquals(Arrays.asList(PRAYER_TIME, QIBLA), shown(list));
		tap(list, QIBLA);

		// The leaf is opened for a result with request code 1234, with its title as the title
		// extra.
		ShadowActivity.IntentForResult read = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(1234, read.requestCode);
		assertEquals(Leaf.class.getName(), read.intent.getComponent().getClassName());
		assertEquals(QIBLA, read.intent.getStringExtra("title"));
		Leaf leaf = Robolectric.buildActivity(Leaf.class, read.intent).setup().get();
		leaf.onBackPressed();
		// This replays the list coming back to the front: stop and restart, deliver the leaf's
		// RESULT_OK, then resume. The list must still be on the prayer level.
		controller.pause().stop().restart();
		shadowOf(list).receiveResult(read.intent, shadowOf(leaf).getResultCode(), null);
		controller.resume();
		assertEquals(Arrays.asList(PRAYER_TIME, QIBLA), shown(list));

		// The first back climbs to the top level. Only a back at the top finishes the screen.
		list.onBackPressed();
		assertEquals(14, shown(list).size());
		list.onBackPressed();
		assertTrue(list.isFinishing());
	}

	@Test
	public void aLeafClosedAfterTheListWasRecreatedReturnsToIt() {
		ActivityController<SearchList> controller = App.browse(App.start());
		tap(controller.get(), PRAYER);
		tap(controller.get(), QIBLA);
		// After a recreate the list starts at the top level again, so a late result from the leaf
		// must leave it showing the 14 top rows.
		controller.recreate();
		shadowOf(controller.get()).callOnActivityResult(1234, Activity.RESULT_OK, null);

		assertEquals(14, shown(controller.get()).size());
	}

	@Test
	public void backClimbsOneLevelAtATime() {
		SearchList list = App.browse(App.start()).get();
		tap(list, PRAYER);
		tap(list, PRAYER_TIME);
		// The prayer-time level lists noon first, then morning.
		assertEquals(Arrays.asList(NOON_PRAYER, MORNING_PRAYER), shown(list));

		list.onBackPressed();
		assertEquals(Arrays.asList(PRAYER_TIME, QIBLA), shown(list));
		list.onBackPressed();
		assertEquals(14, shown(list).size());
	}

	@Test
	public void searchListsTheLeavesHoldingTheWord() {
		MainMenu menu = App.start();
		menu.findViewById(R.id.search_btn).performClick();
		Intent search = new Intent(Intent.ACTION_SEARCH).setClass(menu, SearchList.class)
				.putExtra(SearchManager.QUERY, PRAYER);
		SearchList list = Robolectric.buildActivity(SearchList.class, search).setup().get();
		// Index 2 on the list screen is the search item. Here the hits come in the other order:
		// morning, then noon.
		App.choose(list, 2);

		assertEquals(Arrays.asList(MORNING_PRAYER, NOON_PRAYER), shown(list));
	}

	@Test
	public void aSearchListsHitsPastTheCursorsFirstWindow() {
		MainMenu menu = App.start();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(menu.getDatabasePath("Resaleh.db").getPath(), null, 0);
		// Each inserted comment is 20000 copies of a one-letter word and a space (40000 chars)
		// before the searched word. Sixty such rows plus the two rulings already holding the word
		// give 62 hits, and the last inserted row must come last.
		String ruling = new String(new char[20000]).replace("\0", "ا ") + PRAYER;
		for (int i = 0; i < 60; i++) {
			db.execSQL("INSERT INTO WebSite_CategoryBack (tittle, comment, childCount) VALUES (?, ?, 0)",
					new Object[] {"hit " + i, ruling});
		}
		db.close();
		Intent search = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, PRAYER);
		List<String> hits = shown(Robolectric.buildActivity(SearchList.class, search).setup().get());

		assertEquals(62, hits.size());
		assertEquals("hit 59", hits.get(61));
	}

	@Test
	public void aSearchWithNoHitShowsTheEmptyText() {
		App.start();
		// every comment holding it starts with it, with no space before
		Intent search = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "وقت");
		// There are no rows, so the list's empty view must be visible.
		SearchList list = Robolectric.buildActivity(SearchList.class, search).setup().get();

		assertEquals(0, list.getListView().getAdapter().getCount());
		assertEquals(View.VISIBLE, list.findViewById(android.R.id.empty).getVisibility());
	}
}
