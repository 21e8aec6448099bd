/*
 * Binds a database cursor to list rows: each row is inflated from list_item1, and its TextView
 * gets the text of one named column, right-aligned, reshaped for Persian according to the stored
 * choice, and sized to the given font size.
 */
package info.jalletor.android.makarem.resaleh;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class MyCursorAdapter extends SimpleCursorAdapter {
	Cursor mCursor;
	SQLiteDatabase sql;
	Typeface tf;
	String mFrom[] = { "che" };
	private String from;
	private int to;
	private int layout;
	private Context context;
	String font;
	int persianState;
	int fontSize;

	MyCursorAdapter(Context context, int mlayout, Cursor cursor, String font,int fontSize,
			String from[], int to[]) {
		super(context, mlayout, cursor, from, to);
		this.layout=mlayout;
		// Only the first column name and the first view id are used; an empty array would throw
		// here.
		this.from = from[0];
		this.to = to[0];
		this.context = context;
		this.font=font;
		// Read once per adapter, not once per row.
		this.persianState=PersianReshape.persianCheck(context);
		this.fontSize=fontSize;
	}

	public void bindView(View view, Context context, Cursor cursor) {
		String data = cursor.getString(cursor.getColumnIndex(from));
		TextView tv = ((TextView) view.findViewById(to));
		tv.setText(data);
		// Right-aligns the right-to-left text.
		tv.setGravity(Gravity.RIGHT);
		tv.setEnabled(false);
		PersianReshape.setPersian(context, tv, this.persianState, this.font);
		tv.setTextSize(fontSize);
	}

	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		final View view = inflater.inflate(R.layout.list_item1, parent, false);
		return view;
	}

}
