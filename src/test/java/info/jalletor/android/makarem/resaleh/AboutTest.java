/*
 * Checks the About screen after the reshape question is answered with reshape. Its first text must
 * come out reshaped, and its second and fourth texts must each open a page through a view intent.
 */
package info.jalletor.android.makarem.resaleh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	@Test
	public void textsFollowTheChoiceAndLinksOpenTheirPages() {
		// This saves choice 1 (reshape) before About is created, so About reshapes its texts.
		App.answer(R.id.yes_reshape);
		About about = Robolectric.buildActivity(About.class).setup().get();
		TextView first = (TextView) about.findViewById(R.id.about_content1);
		assertEquals(PersianReshape.reshape(about.getString(R.string.about1)), first.getText().toString());

		about.findViewById(R.id.about_content2).performClick();
		// getNextStartedActivity takes the started intents in order, so each one is read right
		// after its click.
		Intent publisher = shadowOf(about).getNextStartedActivity();
		about.findViewById(R.id.about_content4).performClick();
		Intent developer = shadowOf(about).getNextStartedActivity();

		assertEquals(Intent.ACTION_VIEW, publisher.getAction());
		assertEquals("http://www.publisher.example", publisher.getDataString());
		assertEquals("http://www.developer.example", developer.getDataString());
	}
}
