package info.jalletor.android.makarem.resaleh;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PersianReshapeTest {

	@Test
	public void lettersTakeTheFormOfTheirPosition() {
		// beh: initial, medial, final; alone: isolated; a space breaks joining
		assertEquals("\uFE91\uFE92\uFE90", PersianReshape.reshape("\u0628\u0628\u0628"));
		assertEquals("\uFE8F \uFE8F", PersianReshape.reshape("\u0628 \u0628"));
		// Persian peh and yeh
		assertEquals("\uFB58\uFBFD", PersianReshape.reshape("\u067E\u06CC"));
		// Latin letters, digits and spaces pass through unchanged.
		assertEquals("abc 1", PersianReshape.reshape("abc 1"));
	}

	@Test
	public void aLetterThatJoinsOnlyBeforeEndsTheJoin() {
		// beh alef beh: the alef takes its final form and the beh after it stands alone
		assertEquals("\uFE91\uFE8E\uFE8F", PersianReshape.reshape("\u0628\u0627\u0628"));
		// dal reh: neither joins the next letter
		assertEquals("\uFEA9\uFEAD", PersianReshape.reshape("\u062F\u0631"));
	}

	@Test
	public void lamAlefBecomesOneLigature() {
		assertEquals("\uFEFB", PersianReshape.reshape("\u0644\u0627"));
		// After a joining beh the ligature takes its final form. The next beh stands alone because
		// the ligature does not join onward.
		assertEquals("\uFE91\uFEFC\uFE8F", PersianReshape.reshape("\u0628\u0644\u0627\u0628"));
		// Each alef variant has its own ligature at the same index.
		assertEquals("\uFEF5", PersianReshape.reshape("\u0644\u0622"));
	}

	@Test
	public void reshapedTextComesBackUnchanged() {
		String once = PersianReshape.reshape("\u0633\u0644\u0627\u0645 \u0628\u0631 \u0634\u0645\u0627");
		// App.tap relies on reshape giving the same result twice.
		assertEquals(once, PersianReshape.reshape(once));
	}
}
