package info.jalletor.android.makarem.resaleh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher would, under Robolectric as the Android host, and prints the
 * screen shown and the screen it opens next. Run with: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Throws a NullPointerException on the next line if the manifest declares no launcher
		// activity, since the launch intent is then null.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start and resume, so an activity started during any of them is
		// already recorded.
		Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
		System.out.println("Shown: " + activity.getClass().getSimpleName());
		Intent next = shadowOf(activity).getNextStartedActivity();
		// The greedy pattern strips everything up to the last dot, leaving the simple class name.
		System.out.println("Opens: " + (next == null ? "nothing" : next.getComponent().getClassName().replaceAll(".*\\.", "")));
	}
}
