package info.jalletor.android.makarem.resaleh;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Reads the saved reshape choice and applies it to text views: Arabic and Persian letters are
 * replaced by their joined presentation forms for devices that do not shape them.
 */
public class PersianReshape {
	// Letters that have presentation forms, and the isolated form of each at the same index; the
	// final, initial and medial forms follow the isolated one in that order.
	private static final String LETTERS = "\u0622\u0623\u0624\u0625\u0626\u0627\u0628\u0629\u062A\u062B"
			+ "\u062C\u062D\u062E\u062F\u0630\u0631\u0632\u0633\u0634\u0635\u0636\u0637\u0638\u0639\u063A"
			+ "\u0641\u0642\u0643\u0644\u0645\u0646\u0647\u0648\u0649\u064A\u067E\u0686\u0698\u06A9\u06AF\u06CC";
	/**
	 * Must keep the length and order of LETTERS. Adding 1, 2 or 3 to an entry gives the final,
	 * initial or medial form; for beh these are FE8F, then FE90, FE91 and FE92.
	 */
	private static final String ISOLATED = "\uFE81\uFE83\uFE85\uFE87\uFE89\uFE8D\uFE8F\uFE93\uFE95\uFE99"
			+ "\uFE9D\uFEA1\uFEA5\uFEA9\uFEAB\uFEAD\uFEAF\uFEB1\uFEB5\uFEB9\uFEBD\uFEC1\uFEC5\uFEC9\uFECD"
			+ "\uFED1\uFED5\uFED9\uFEDD\uFEE1\uFEE5\uFEE9\uFEED\uFEEF\uFEF1\uFB56\uFB7A\uFB8A\uFB8E\uFB92\uFBFC";
	// Letters that join only to the letter before them.
	private static final String JOINS_BEFORE_ONLY = "\u0622\u0623\u0624\u0625\u0627\u0629\u062F\u0630\u0631\u0632\u0648\u0649\u0698";
	private static final char LAM = '\u0644';
	private static final String ALEFS = "\u0622\u0623\u0625\u0627";
	/**
	 * One ligature per alef at the same index in ALEFS. Adding 1 gives its final form.
	 */
	private static final String LAM_ALEFS = "\uFEF5\uFEF7\uFEF9\uFEFB";

	/**
	 * The choice saved by PersianCheck: 0 not asked yet, 1 reshape, 2 font only.
	 */
	public static int persianCheck(Context context) {
		// Opens and closes the helper on each call. Row 1 of state must exist, or getInt on the
		// empty cursor throws.
		DB3 helper = new DB3(context, "Resaleh.db");
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.query("state", new String[] { "che" }, "_id=?", new String[] { "1" }, null, null, null);
		cursor.moveToFirst();
		int state = cursor.getInt(0);
		cursor.close();
		helper.close();
		return state;
	}

	/**
	 * State 1 sets the font and reshapes the text, 2 sets the font only, any other value leaves
	 * the view as it is.
	 */
	public static void setPersian(Context context, TextView tv, int state, String font) {
		if (state == 1 || state == 2) {
			tv.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/" + font));
		}
		if (state == 1) {
			tv.setText(reshape(tv.getText().toString()));
		}
	}

	private static boolean joinsAfter(char c) {
		// A letter joins the next one unless it joins only before. Anything not in LETTERS joins
		// nothing.
		return LETTERS.indexOf(c) >= 0 && JOINS_BEFORE_ONLY.indexOf(c) < 0;
	}

	/**
	 * Gives each letter its form by whether it joins the one before and the one after; anything
	 * that is not a letter, already reshaped text included, is left as it is.
	 */
	public static String reshape(String text) {
		StringBuilder result = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Presentation forms are not in LETTERS, so already reshaped text passes through,
			// which makes reshape give the same result twice.
			int letter = LETTERS.indexOf(c);
			if (letter < 0) {
				result.append(c);
				continue;
			}
			boolean before = i > 0 && joinsAfter(text.charAt(i - 1));
			boolean hasNext = i + 1 < text.length();
			// A lam followed by any alef in ALEFS becomes one ligature.
			int alef = c == LAM && hasNext ? ALEFS.indexOf(text.charAt(i + 1)) : -1;
			if (alef >= 0) {
				// The ligature may join the letter before but never the one after, since alef
				// joins only before.
				result.append((char) (LAM_ALEFS.charAt(alef) + (before ? 1 : 0)));
				// Skips the alef, since the ligature already stands for it.
				i++;
			} else {
				// Joins after only when this letter joins onward and the next character is a
				// letter. For beh alef beh this yields FE91 FE8E FE8F.
				boolean after = joinsAfter(c) && hasNext && LETTERS.indexOf(text.charAt(i + 1)) >= 0;
				result.append((char) (ISOLATED.charAt(letter) + (before ? 1 : 0) + (after ? 2 : 0)));
			}
		}
		return result.toString();
	}
}
