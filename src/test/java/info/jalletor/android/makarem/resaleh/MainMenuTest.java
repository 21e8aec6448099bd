/*
 * Checks the first start: the database is copied from the assets and the reshape question opens.
 * Each answer is stored as a choice number, the question returns to the menu with CLEAR_TOP, and
 * it is not asked again.
 */
package info.jalletor.android.makarem.resaleh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void firstStartCopiesTheDatabaseAndAsksTheQuestion() {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();

		assertTrue(menu.getDatabasePath("Resaleh.db").exists());
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(PersianCheck.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void eachAnswerIsSavedAndNotAskedAgain() {
		// Each pair is a button and the choice it must save: reshape gives 1, font only gives 2.
		int[][] answers = { { R.id.yes_reshape, 1 }, { R.id.no_reshape, 2 } };
		for (int[] answer : answers) {
			// Deleting the database brings back state 0, so each round starts as a fresh install
			// and is asked the question.
			RuntimeEnvironment.getApplication().deleteDatabase("Resaleh.db");
			MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
			Intent asked = shadowOf(menu).getNextStartedActivity();
			PersianCheck question = Robolectric.buildActivity(PersianCheck.class, asked).setup().get();

			question.findViewById(answer[0]).performClick();

			assertEquals(answer[1], PersianReshape.persianCheck(question));
			Intent back = shadowOf(question).getNextStartedActivity();
			assertEquals(MainMenu.class.getName(), back.getComponent().getClassName());
			assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
			MainMenu again = Robolectric.buildActivity(MainMenu.class).setup().get();
			// Once a choice is saved, a new menu starts nothing at all.
			assertNull(shadowOf(again).getNextStartedActivity());
		}
	}
}
