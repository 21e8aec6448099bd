/*
 * Checks that picking an entry on the Content screen opens SearchList on that entry's category.
 * The list must show exactly the prayer-time and Qibla titles.
 */
package info.jalletor.android.makarem.resaleh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

	@Test
	public void anEntryOpensSearchListOnItsCategory() {
		// Called for its side effect of copying the database on first start, which the list later
		// reads.
		App.start();
		Content content = Robolectric.buildActivity(Content.class).setup().get();

		content.findViewById(R.id.three).performClick();

		Intent category = shadowOf(content).getNextStartedActivity();
		SearchList list = Robolectric.buildActivity(SearchList.class, category).setup().get();
		assertEquals(Arrays.asList(App.PRAYER_TIME, App.QIBLA), App.shown(list));
	}
}
