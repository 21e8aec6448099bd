/*
 * Checks the settings screen opened from the reading screen's menu. Each font entry shows its
 * Farsi name in its own font, and a chosen font, size and lock setting are saved. The reading
 * screen must then show the new font and size when it comes back.
 */
package info.jalletor.android.makarem.resaleh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	@Test
	public void settingsAreSavedAndReadBackByTheReadingScreen() {
		// With the font-only answer the text is not reshaped, so only its font and size change.
		ActivityController<Leaf> reading = Robolectric.buildActivity(Leaf.class, App.readQibla(App.answer(R.id.no_reshape))).setup();
		App.choose(reading.get(), 1);
		ActivityController<Setting> settings = Robolectric.buildActivity(Setting.class, shadowOf(reading.get()).getNextStartedActivity()).setup();
		// The reading screen is stopped, as it would be under settings, so that restarting it
		// later makes it read the settings again.
		reading.pause().stop();
		Setting setting = settings.get();

		Spinner fonts = (Spinner) setting.findViewById(R.id.font_name);
		SpinnerAdapter adapter = fonts.getAdapter();
		String[] farsi = setting.getResources().getStringArray(R.array.font_list_farsi);
		// Entry i shows name i of font_list_farsi in the file font/ plus name i of font_list plus
		// ".ttf".
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView entry = (TextView) adapter.getView(i, null, fonts).findViewById(R.id.spinner_txt);
			assertEquals(farsi[i], entry.getText().toString());
			assertEquals("font/" + setting.getResources().getStringArray(R.array.font_list)[i] + ".ttf", App.font(entry));
		}
		fonts.setSelection(1);
		// Running the main looper delivers the spinner's selection, so the preview switches to the
		// second font.
		shadowOf(Looper.getMainLooper()).idle();
		((SeekBar) setting.findViewById(R.id.seek)).setProgress(5);
		TextView preview = (TextView) setting.findViewById(R.id.prev_txt);
		assertEquals("font/BMitra.ttf", App.font(preview));
		assertEquals(App.sp(setting, 20), preview.getTextSize(), 0.01);
		// A click turns the lock screen setting off, which a reading screen turns into keeping the
		// screen on.
		setting.findViewById(R.id.lock_screen_set).performClick();
		// The saved values are checked only after settings has paused and stopped.
		settings.pause().stop();

		assertEquals("BMitra.ttf", Setting.getFont(setting));
		assertEquals(1, App.preferences().getInt("font number", 0));
		assertEquals(20, Setting.getFontSize(setting));
		assertFalse(Setting.getLockScreen(setting));
		// Restarting the stopped reading screen must apply the saved font and size to its text.
		reading.restart().resume();
		TextView text = (TextView) reading.get().findViewById(R.id.conten);
		assertEquals("font/BMitra.ttf", App.font(text));
		assertEquals(App.sp(setting, 20), text.getTextSize(), 0.01);
	}

	@Test
	public void reshapeButtonOpensTheQuestion() {
		App.start();
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();

		// The reshape button opens the question again, so a saved choice can be changed.
		setting.findViewById(R.id.setting_reshape).performClick();

		Intent question = shadowOf(setting).getNextStartedActivity();
		assertEquals(PersianCheck.class.getName(), question.getComponent().getClassName());
	}
}
