/*
 * Settings screen for the text font, text size and lock-screen toggle, kept in the "Resalrh
 * Preference" shared preferences. onResume and onRestart load stored values into the spinner, seek
 * bar and toggle, and onPause and onStop write them back with commit. A preview text follows the
 * chosen font and size as they change. The static getters let other activities such as SearchList
 * read the same keys with the same defaults.
 */
package info.jalletor.android.makarem.resaleh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Setting extends Activity{

	SharedPreferences.Editor editor;

	SharedPreferences shp;
	
	Spinner s;

	SeekBar sb;

	TextView tv;

	String font="AdobeArabic.ttf";

	String []fontName=null;

	int persianState;
	
	ToggleButton tb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_layout);

		// Reads the same preference file that shp is set to on the next line.
		font=this.getSharedPreferences("Resalrh Preference", MODE_PRIVATE)
		.getString("font", "AdobeArabic.ttf");

		shp=getSharedPreferences("Resalrh Preference", MODE_PRIVATE);
		editor=shp.edit();
		
		persianState = PersianReshape.persianCheck(this);
		LinearLayout ll=(LinearLayout)findViewById(R.id.preview_text);
		
		Display display = getWindowManager().getDefaultDisplay(); 
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		int screenW = dm.widthPixels;
		int screenH=dm.heightPixels;

		// The preview area takes the full screen width and one sixth of its height.
		ll.setLayoutParams(new LinearLayout.LayoutParams(screenW,
				screenH/6, 0.7f));

		ImageButton ib=(ImageButton)findViewById(R.id.setting_reshape);

		ib.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i=new Intent(Setting.this,PersianCheck.class);
				startActivity(i);				
			}
		});

		sb=(SeekBar) findViewById(R.id.seek);

		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Progress is stored as is and 15 is added for the text size, matching
				// getFontSize: progress 10 gives size 25.
				tv.setTextSize(seekBar.getProgress()+15);
			}                                       
		});

		tv=(TextView)findViewById(R.id.prev_txt);

		fontName = getResources().getStringArray(R.array.font_list);

		ArrayList<String> fontNameFarsi = new ArrayList<String>();
		String[] fontNameFarsiTemp= getResources().getStringArray(R.array.font_list_farsi);
		Collections.addAll(fontNameFarsi, fontNameFarsiTemp);	  

		s = (Spinner) findViewById(R.id.font_name);	
		CustomSpinnerAdapater csa=new CustomSpinnerAdapater(fontNameFarsi,this);
		s.setAdapter(csa);
		s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> spinner, View v,
					int index, long id) {
				// fontName and the font_list_farsi entries shown in the spinner are taken as
				// parallel arrays, so the index picks the file name and ".ttf" is appended.
				font=fontName[index]+".ttf";
				PersianReshape.setPersian(Setting.this, tv, persianState,font);
			}
			@Override
			public void onNothingSelected(AdapterView<?> spinner) {
				
			}});
		
		TextView lockScreen=(TextView)findViewById(R.id.lock_screen_text);
		PersianReshape.setPersian(this, lockScreen, persianState,font);
		tb = (ToggleButton) findViewById(R.id.lock_screen_set);

	}
	
	public static String getFont(Context context){
	return context.getSharedPreferences("Resalrh Preference", MODE_PRIVATE)
	.getString("font", "AdobeArabic.ttf");
	}
	
	/**
	 * The stored value is the raw seek bar progress, so the default 10 yields 25, the same as
	 * SearchList's starting fontSize.
	 */
	public static int getFontSize(Context context){
	return context.getSharedPreferences("Resalrh Preference", MODE_PRIVATE)
	.getInt("font size", 10)+15;
	}
	
	/**
	 * The default true makes SearchList clear keep-screen-on until the user changes it.
	 */
	public static boolean getLockScreen(Context context){
		return context.getSharedPreferences("Resalrh Preference", MODE_PRIVATE)
		.getBoolean("lock screen", true);
	}
	
	@Override
	protected void onStop() {		
		// getSelectedItemId equals the position, since CustomSpinnerAdapater.getItemId returns
		// position, so it indexes fontName directly; onStop writes the same four values as
		// onPause.
		editor.putString("font", fontName[(int) s.getSelectedItemId( )]+".ttf");
		editor.putInt("font number", s.getSelectedItemPosition());
		editor.putInt("font size", sb.getProgress());
		editor.putBoolean("lock screen", tb.isChecked());
		editor.commit();
		super.onStop();
	}

	@Override
	protected void onPause() {		
		editor.putString("font", fontName[(int) s.getSelectedItemId( )]+".ttf");
		editor.putInt("font number", s.getSelectedItemPosition());
		editor.putInt("font size", sb.getProgress());
		editor.putBoolean("lock screen", tb.isChecked());
		editor.commit();
		super.onPause();
	}
	@Override
	protected void onResume() {		
		// The spinner is restored by the stored position under "font number", not by the font file
		// name.
		s.setSelection(shp.getInt("font number", 0));
		font=this.getSharedPreferences("Resalrh Preference", MODE_PRIVATE)
		.getString("font", "AdobeArabic.ttf");
		PersianReshape.setPersian(this, tv, persianState,font);
		sb.setProgress(shp.getInt("font size", 10));
		tb.setChecked(shp.getBoolean("lock screen",true));
		super.onResume();
	}
	
	@Override
	protected void onRestart() {
		s.setSelection(shp.getInt("font number", 0));
		font=this.getSharedPreferences("Resalrh Preference", MODE_PRIVATE)
		.getString("font", "AdobeArabic.ttf");
		PersianReshape.setPersian(this, tv, persianState,font);
		sb.setProgress(shp.getInt("font size", 10));
		tb.setChecked(shp.getBoolean("lock screen",true));
		super.onRestart();
	}
	
   /**
    * Spinner adapter that shows each name from the list it is given and draws it in the font at
    * the same index of fontName.
    */
   public class CustomSpinnerAdapater extends BaseAdapter implements SpinnerAdapter{
	   private final List<String> content;
	   private final Activity activity;
	   
	   public CustomSpinnerAdapater(List<String> content, Activity activity) {
			this.content = content;
			this.activity = activity;
		}

		@Override
		public int getCount() {
		    return content.size();
		}

		@Override
		public String getItem(int position) {
		  return content.get(position);
		}

		@Override
		public long getItemId(int position) {
		  return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		  // A new row view is inflated on every call, ignoring convertView.
		  View spinnerLayout=activity.getLayoutInflater().inflate(R.layout.spinner_lay, null);
		  TextView item=(TextView)spinnerLayout.findViewById(R.id.spinner_txt);
		  String currentEntry = content.get(position);
		  item.setText(currentEntry);
		  PersianReshape.setPersian(getApplicationContext(), item, persianState,fontName[position]+".ttf");
		  return spinnerLayout;
		}

    }
}
