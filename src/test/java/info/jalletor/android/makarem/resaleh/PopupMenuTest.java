/*
 * Checks the bottom menu that the menu key opens on each screen: which item images it shows, that
 * they fit the screen width, and that a second press hides it. It also checks what the items do,
 * and that back first closes an open menu.
 */
package info.jalletor.android.makarem.resaleh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopupMenuTest {

	/**
	 * Reads the drawable resource id behind each item's image, row by row, using App.menuItems on
	 * the latest popup.
	 */
	static List<Integer> images() {
		List<Integer> images = new ArrayList<Integer>();
		for (View item : App.menuItems()) {
			images.add(shadowOf(((ImageView) item).getDrawable()).getCreatedFromResId());
		}
		return images;
	}

	@Test
	public void menuKeyShowsEachScreensItemsAndHidesThem() {
		MainMenu menu = App.start();
		Intent read = App.readQibla(menu);
		Activity[] screens = { menu, App.browse(menu).get(), Robolectric.buildActivity(Leaf.class, read).setup().get(),
				Robolectric.buildActivity(About.class).setup().get(), Robolectric.buildActivity(Content.class).setup().get() };
		// One list per screen, in the same order as screens: main menu, browse list, reading
		// screen, About, Content.
		List<List<Integer>> expected = Arrays.asList(Arrays.asList(R.drawable.setting),
				Arrays.asList(R.drawable.popupclose, R.drawable.setting, R.drawable.popupsearch, R.drawable.popuphome),
				Arrays.asList(R.drawable.popupclose, R.drawable.setting, R.drawable.sms, R.drawable.popupsearch, R.drawable.popuphome),
				Arrays.asList(R.drawable.popupclose, R.drawable.popuphome),
				Arrays.asList(R.drawable.popupclose, R.drawable.popupsearch, R.drawable.popuphome));
		for (int i = 0; i < screens.length; i++) {
			App.pressMenu(screens[i]);
			assertTrue(App.popup().isShowing());
			assertEquals(expected.get(i), images());
			// The popup's table is measured at exactly the screen width with free height and laid
			// out. Every item must end within that width, whatever the number of items per row.
			int width = screens[i].getResources().getDisplayMetrics().widthPixels;
			View table = App.popup().getContentView();
			table.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			table.layout(0, 0, width, table.getMeasuredHeight());
			for (View item : App.menuItems()) {
				assertTrue(item.getRight() <= width);
			}

			// A second press on the same screen toggles the menu shut.
			App.pressMenu(screens[i]);
			assertFalse(App.popup().isShowing());
		}
	}

	@Test
	public void anItemRunsItsAction() {
		SearchList list = App.browse(App.start()).get();
		// Index 1 on the list screen is settings. The default hide on select closes the popup
		// before Setting starts.
		App.choose(list, 1);

		assertFalse(App.popup().isShowing());
		Intent settings = shadowOf(list).getNextStartedActivity();
		assertEquals(Setting.class.getName(), settings.getComponent().getClassName());
	}

	@Test
	public void exitClosesMainMenu() {
		Leaf leaf = Robolectric.buildActivity(Leaf.class, App.readQibla(App.start())).setup().get();
		// Index 0 is close: it restarts MainMenu with CLEAR_TOP, and MainMenu finishes itself when
		// built from that intent.
		App.choose(leaf, 0);

		Intent exit = shadowOf(leaf).getNextStartedActivity();
		assertEquals(MainMenu.class.getName(), exit.getComponent().getClassName());
		assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(Robolectric.buildActivity(MainMenu.class, exit).setup().get().isFinishing());
	}

	@Test
	public void backHidesAnOpenMenuFirst() {
		App.start();
		About about = Robolectric.buildActivity(About.class).setup().get();
		// The menu is open when back is pressed, so the first back only hides it.
		App.pressMenu(about);

		about.onBackPressed();
		assertFalse(App.popup().isShowing());
		assertFalse(about.isFinishing());

		about.onBackPressed();
		assertTrue(about.isFinishing());
	}
}
