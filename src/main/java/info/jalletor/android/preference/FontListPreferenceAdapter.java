/*
 * Supplies the rows of a list preference's dialog, one checkable text row per entry, each drawn in
 * the font its entry value names. The constructor captures the preference's entries and values,
 * and the text size from the default shared preferences. getView builds or refills each row.
 * Clicking a row stores that position in the preference, confirms the choice and closes the
 * dialog.
 */
package info.jalletor.android.preference;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import info.jalletor.android.utility.R;
import info.jalletor.android.utility.persian.PersianReshape;

public class FontListPreferenceAdapter extends BaseAdapter{

	private Context mContext;
	private LayoutInflater mInflater;
	private CharSequence[] entries;
	private CharSequence[] entryValues;
	private ListPreference lp;
	private String key;
	SharedPreferences shp ;
    SharedPreferences.Editor editor;
	int fontSize;
	public FontListPreferenceAdapter(Context context, ListPreference lp) {

		this.lp = lp;
		mContext = context;
		mInflater = LayoutInflater.from(context);
		entries = lp.getEntries();
		entryValues = lp.getEntryValues(); 
		key = lp.getKey();
		shp=PreferenceManager.getDefaultSharedPreferences(mContext);
		editor = shp.edit();
		// The size preference is stored as a string, so a missing value becomes 20 and a
		// non-numeric one throws NumberFormatException here. It is read only once, so a later size
		// change takes effect only in a new adapter.
		fontSize= Integer.valueOf(shp.getString("size", "20"));
	}

	public int getCount() {

		// The preference must have entries set; the row count follows the entries array, not
		// entryValues.
		return entries.length;
	}

	public Object getItem(int position) {

		// Returns the position itself as an Integer, not the entry text.
		return position;
	}

	public long getItemId(int position) {

		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		
        CheckedTextView row;

    	
    	row = (CheckedTextView) convertView;
		// A recycled convertView is set up again below for the position it now shows.
		if (row == null) {

			// convert XML file to View object
			row = (CheckedTextView) mInflater.inflate(R.layout.list_preference_item, parent,
					false);
		}
		row.setText(entries[position]);
		
		// lp must be a CustomListPreference or this cast throws. Only the row whose position
		// equals its current index is shown checked.
		row.setChecked(((CustomListPreference) lp).getCurrentIndex() == position);
		
		// each entry is shown in the font named by its value
		PersianReshape.setPersian(mContext, row, 2, entryValues[position].toString());
		row.setClickable(true);
		row.setTextSize(fontSize);
		
		// Set Event for each item
		row.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				((CheckedTextView) v).setChecked(true);
				((CustomListPreference) lp).setCurrentIndex(position);
				
				// Reporting the positive button before dismissing makes the dismissal count as a
				// confirmed choice rather than a cancel.
				lp.onClick(lp.getDialog(), DialogInterface.BUTTON_POSITIVE);
				Dialog mDialog = lp.getDialog();
				mDialog.dismiss();
			}
		});

		return row;
	}
	
}
