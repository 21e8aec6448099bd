package info.jalletor.android.makarem.resaleh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Drives the app's screens the way a user reaches them. */
class App {
	static final String PRAYER = "نماز";
	static final String PRAYER_TIME = "وقت نماز";
	static final String QIBLA = "قبله";

	/** A fresh install started from its menu, with the reshape question left unanswered. */
	static MainMenu start() {
		// On a fresh install MainMenu starts the reshape question. Dropping that intent leaves the
		// queue to what the test triggers next.
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		shadowOf(menu).getNextStartedActivity();
		return menu;
	}

	/** A fresh install whose reshape question is answered with the given button. */
	static MainMenu answer(int button) {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		Intent asked = shadowOf(menu).getNextStartedActivity();
		// The question screen is built from the intent MainMenu started, and the click saves the
		// answer.
		Robolectric.buildActivity(PersianCheck.class, asked).setup().get().findViewById(button).performClick();
		// Drops the intent the answer starts, so the caller begins with an empty queue.
		shadowOf(menu).getNextStartedActivity();
		return menu;
	}

	static ActivityController<SearchList> browse(MainMenu menu) {
		menu.findViewById(R.id.content_btn).performClick();
		return Robolectric.buildActivity(SearchList.class, shadowOf(menu).getNextStartedActivity()).setup();
	}

	static List<String> shown(SearchList list) {
		ListAdapter adapter = list.getListView().getAdapter();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			titles.add(((TextView) adapter.getView(i, null, list.getListView())).getText().toString());
		}
		return titles;
	}

	/** Taps the row showing the title, reshaped or not. */
	static void tap(SearchList list, String title) {
		List<String> shapes = new ArrayList<String>();
		for (String shown : shown(list)) {
			// Reshaping gives the same result twice, so reshaping both sides matches plain and
			// reshaped rows alike.
			shapes.add(PersianReshape.reshape(shown));
		}
		shadowOf(list.getListView()).performItemClick(shapes.indexOf(PersianReshape.reshape(title)));
	}

	/** The intent with which browsing opens the Qibla ruling. */
	static Intent readQibla(MainMenu menu) {
		SearchList list = browse(menu).get();
		tap(list, PRAYER);
		tap(list, QIBLA);
		// Leaf is started for a result, so its intent sits in the for-result queue.
		return shadowOf(list).getNextStartedActivityForResult().intent;
	}

	static void pressMenu(Activity screen) {
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
	}

	static PopupWindow popup() {
		// The last popup in the whole application, which is the menu most recently opened on any
		// screen.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** The item views of the menu shown last, row by row. */
	static List<View> menuItems() {
		// Assumes the root of custom_menu_layout is the table itself.
		TableLayout table = (TableLayout) popup().getContentView();
		List<View> items = new ArrayList<View>();
		for (int r = 0; r < table.getChildCount(); r++) {
			TableRow row = (TableRow) table.getChildAt(r);
			for (int i = 0; i < row.getChildCount(); i++) {
				items.add(row.getChildAt(i));
			}
		}
		return items;
	}

	/** Opens the screen's menu and taps its item at the index. */
	static void choose(Activity screen, int index) {
		pressMenu(screen);
		// The index counts row by row, in child order within each row.
		menuItems().get(index).performClick();
	}

	static String font(TextView text) {
		return shadowOf(text.getTypeface()).getFontDescription().getFamilyName();
	}

	static float sp(Context context, float size) {
		// Text sizes are compared in pixels, so sp values are converted with the test display's
		// metrics.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics());
	}

	static SharedPreferences preferences() {
		// The file name is used exactly as written, since SettingTest reads back values the app
		// stores there.
		return RuntimeEnvironment.getApplication().getSharedPreferences("Resalrh Preference", Context.MODE_PRIVATE);
	}
}
