/*
 * Tests SerializeObject under Robolectric: a list must survive encoding to a string and back, and
 * settings written to a temporary file must read back without newlines, or as an empty string if
 * the file is missing.
 */
package info.jalletor.android.utility;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SerializeObjectTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void objectSurvivesTheRoundTripThroughAString() {
		ArrayList<String> fonts = new ArrayList<String>(Arrays.asList("AdobeArabic", "BMitra"));

		String encoded = SerializeObject.objectToString(fonts);

		assertEquals(fonts, SerializeObject.stringToObject(encoded));
	}

	@Test
	public void settingsFileIsReadBackWithoutLineBreaks() {
		String path = new File(folder.getRoot(), "settings").getPath();

		// The first argument is passed as null here and in both reads, so these calls must not
		// depend on it.
		SerializeObject.WriteSettings(null, "font=BMitra\nsize=20\n", path);

		assertEquals("font=BMitrasize=20", SerializeObject.ReadSettings(null, path));
		assertEquals("", SerializeObject.ReadSettings(null, new File(folder.getRoot(), "missing").getPath()));
	}
}
