/*
 * Supplies the rows of a list preference's dialog in the same way as FontListPreferenceAdapter,
 * except that every row uses the single font named by the "font" preference rather than a font per
 * entry. Entries and display settings are captured once at construction. A row click records its
 * position in the preference, confirms it and closes the dialog.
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

public class  SimpleListPreferenceAdapter extends BaseAdapter{

	private Context mContext;
	private LayoutInflater mInflater;
	private CharSequence[] entries;
	private CharSequence[] entryValues;
	private ListPreference lp;
	private String key;
	SharedPreferences shp ;
    SharedPreferences.Editor editor;
    private String font ;
    int fontSize;
	public SimpleListPreferenceAdapter(Context context, ListPreference lp) {

		this.lp = lp;
		mContext = context;
		mInflater = LayoutInflater.from(context);
		entries = lp.getEntries();
		entryValues = lp.getEntryValues(); 
	    shp = PreferenceManager.getDefaultSharedPreferences(mContext);
	    key = lp.getKey();
	    editor= shp.edit();
		font = shp.getString("font","BYEKAN.TTF"); 
		// Both values are read once here. "font" falls back to a fixed default name when unset,
		// and a non-numeric "size" throws NumberFormatException.
		fontSize = Integer.valueOf(shp.getString("size", "20"));
	}

	public int getCount() {

		// The count follows the entries array, so the preference must have entries set.
		return entries.length;
	}

	public Object getItem(int position) {

		// The position is returned boxed as an Integer, not the entry.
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
		
		// This cast requires lp to be a CustomListPreference. The row at its current index is the
		// checked one.
		row.setChecked(((CustomListPreference) lp).getCurrentIndex() == position);
		PersianReshape.setPersian(mContext, row, 2, font);
		row.setClickable(true);
		row.setTextSize(fontSize);
		
		// Set Event for each item
		row.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				((CheckedTextView) v).setChecked(true);
				((CustomListPreference) lp).setCurrentIndex(position);
			
				// Marking the positive button before dismissing lets the dismissal be handled as
				// an accepted selection instead of a cancel.
				lp.onClick(lp.getDialog(), DialogInterface.BUTTON_POSITIVE);
				Dialog mDialog = lp.getDialog();
				mDialog.dismiss();
			}
		});

		return row;
	}
	
}
