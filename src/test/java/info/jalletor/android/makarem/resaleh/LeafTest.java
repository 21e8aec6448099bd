/*
 * Checks the reading screen: how it shows text for each reshape choice, the saved font and size,
 * the SMS item, the result it returns on back, and the keep-screen-on flag.
 */
package info.jalletor.android.makarem.resaleh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LeafTest {

	@Test
	public void readShowsTheRulingReshapedInTheSavedFontAndSize() {
		// The size is stored as level 5, and the test expects that level to come out as 20 sp on
		// the text.
		App.preferences().edit().putString("font", "BMitra.ttf").putInt("font size", 5).commit();
		Intent read = App.readQibla(App.answer(R.id.yes_reshape));
		Leaf leaf = Robolectric.buildActivity(Leaf.class, read).setup().get();

		TextView text = (TextView) leaf.findViewById(R.id.conten);
		// The shown text is the title, a blank line, then the comment extra that the list put in
		// the intent.
		String ruling = App.QIBLA + "\n\n" + read.getStringExtra("comment");
		assertEquals(PersianReshape.reshape(ruling), text.getText().toString());
		assertEquals("font/BMitra.ttf", App.font(text));
		assertEquals(App.sp(leaf, 20), text.getTextSize(), 0.01);

		// Index 2 of this screen's menu is the SMS item (close, setting, sms, search, home). It
		// should send the text exactly as shown.
		App.choose(leaf, 2);
		Intent sms = shadowOf(leaf).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals(text.getText().toString(), sms.getCharSequenceExtra("sms_body").toString());

		leaf.onBackPressed();
		// Back returns RESULT_OK, which the list uses to come back to the same level.
		assertEquals(Activity.RESULT_OK, shadowOf(leaf).getResultCode());
		assertTrue(leaf.isFinishing());
	}

	@Test
	public void secondChoiceSetsTheFontOnly() {
		Intent read = App.readQibla(App.answer(R.id.no_reshape));
		TextView text = (TextView) Robolectric.buildActivity(Leaf.class, read).setup().get().findViewById(R.id.conten);

		assertEquals(App.QIBLA + "\n\n" + read.getStringExtra("comment"), text.getText().toString());
		assertEquals("font/AdobeArabic.ttf", App.font(text));
	}

	@Test
	public void screenIsKeptOnOnlyWhileTheLockScreenSettingIsOff() {
		ActivityController<Leaf> controller = Robolectric.buildActivity(Leaf.class, App.readQibla(App.start())).setup();
		// A fresh install has no lock screen preference, and in that state the flag stays off.
		assertEquals(0, controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		App.preferences().edit().putBoolean("lock screen", false).commit();
		// The preference is read again on resume, so a pause and resume is enough to pick up the
		// change.
		controller.pause().resume();
		assertTrue((controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}
}
