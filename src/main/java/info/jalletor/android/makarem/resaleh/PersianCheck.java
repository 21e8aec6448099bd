/*
 * Asks the user whether Persian text should be reshaped. Picking a radio button writes che=1
 * (reshape) or che=2 (no reshape) into row _id=1 of table state, then returns to MainMenu with
 * FLAG_ACTIVITY_CLEAR_TOP. MainMenu only opens this screen while that value is 0, so once a choice
 * is stored the screen does not appear again.
 */
package info.jalletor.android.makarem.resaleh;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class PersianCheck extends Activity {
	RadioGroup rg;
	RadioButton rb1,rb2;
	ContentValues cv=new ContentValues();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.persian_check_layout);
		rb1=(RadioButton)findViewById(R.id.yes_reshape);
		Typeface tf = Typeface.createFromAsset(getAssets(),"font/AdobeArabic.ttf");
		rb1.setTypeface(tf);
		// Only the first option's label is reshaped; both options get the bundled Arabic font from
		// assets.
		rb1.setText(PersianReshape.reshape(rb1.getText().toString()));
		rb2=(RadioButton)findViewById(R.id.no_reshape);
		rb2.setTypeface(Typeface.createFromAsset(getAssets(),"font/AdobeArabic.ttf"));
		rg=(RadioGroup)findViewById(R.id.radio_group);
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				DB3 ourHelper = new DB3(PersianCheck.this, "Resaleh.db");
				SQLiteDatabase sql=ourHelper.getWritableDatabase();
				try {
					ourHelper.openDataBase();
				} catch (SQLException e) {
					Log.e("PersianCheck create DB3", e.toString());
				}
				if(checkedId==R.id.yes_reshape){
					// Each put replaces che in the shared cv; the update changes only row _id=1
					// and adds no rows.
					cv.put("che", new Integer(1));
					sql.update("state", cv, "_id=1", null);
					sql.close();
					ourHelper.close();
					
					Intent i = new Intent(PersianCheck.this, MainMenu.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
				else{
					cv.put("che", new Integer(2));
					sql.update("state", cv, "_id=1", null);
					sql.close();
					ourHelper.close();
					
					Intent i = new Intent(PersianCheck.this,MainMenu.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
			}
		});
	}

}
