/*
 * Displays one entry: the title and text arrive as the intent extras "title" and "comment" and are
 * shown together in a single TextView, reshaped for Persian when that choice is on. Font, font
 * size and keep-screen-on follow Setting and are re-read in onResume, so changes made in the
 * Setting screen apply on return. A five-button popup offers Exit, Setting, sending the shown text
 * by SMS, Search and Home.
 */
package info.jalletor.android.makarem.resaleh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;

public class Leaf extends Activity implements CustomMenu.OnMenuItemSelectedListener {
	private String content, title;
	int persianState;
	CustomMenu cMenu;
	TextView cont;
	String font="AdobeArabic.ttf";
	int fontSize=25;
	/**
	 * When true the screen may turn off normally; when false FLAG_KEEP_SCREEN_ON keeps it lit
	 * while reading.
	 */
	boolean lockScreen=false;

	@Override
	public void onCreate(Bundle b){
		super.onCreate(b);
		setContentView(R.layout.leaf_layout);
		Intent i=getIntent();
		Bundle data=i.getExtras();
		// getExtras returns null if the caller passed no extras, so callers must always supply
		// comment and title.
		content=data.getString("comment");
		title=data.getString("title");
		
		persianState=PersianReshape.persianCheck(this);
		
		cMenu = new CustomMenu(this, this, getLayoutInflater());
		cMenu.setHideOnSelect(true);
		cMenu.setItemsPerLineInPortraitOrientation(5);
		cMenu.setItemsPerLineInLandscapeOrientation(5);
		loadMenuItems();
		
		lockScreen=Setting.getLockScreen(this);
		if(lockScreen)
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		cont=(TextView) findViewById(R.id.conten);
		// Example: title "A" and content "B" give the text "A\n\nB", which is also exactly what
		// the SMS item sends.
		cont.setText(title+"\n\n"+content);
		// Uses the default font here; the font and size from Setting are applied in onResume,
		// which always runs after onCreate.
		PersianReshape.setPersian(this,cont,persianState,font);
	}

	public void MenuItemSelectedEvent(CustomMenuItem selection) {
		switch (selection.getId()) {
		case 1: // Exit
			Intent i = new Intent(this, MainMenu.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra("Exit", true);
			startActivity(i);
			break;
		case 2: // Preference
			Intent i1 = new Intent(this, Setting.class);
			startActivity(i1);
			break;
		case 3: // Transmit
			Intent smsIntent = new Intent(Intent.ACTION_VIEW);
			smsIntent.setType("vnd.android-dir/mms-sms");
			smsIntent.putExtra("address", "");
			// Sends the visible text, title included, as the message body; the empty address
			// leaves the recipient to the user in the messaging app.
			smsIntent.putExtra("sms_body",this.cont.getText());
			startActivity(smsIntent);
			break;
		case 4: // Search
			onSearchRequested();
			break;
		case 5: // Home
			Intent i2 = new Intent(this, MainMenu.class);
			i2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i2);
		}
	}

	public void onBackPressed() {
		// Check if menu is open, if so, close it
		if (cMenu.isShowing()) {
			cMenu.hide();
		} else {
			// Reports RESULT_OK to a caller that started this screen for a result, instead of the
			// default back handling.
			setResult(RESULT_OK);
			finish();
		}
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			doMenu();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	private void doMenu() {
		if (cMenu.isShowing()) {
			cMenu.hide();
		} else {
			cMenu.show(findViewById(R.id.leaf_parent));
		}
	}
	
	private void loadMenuItems() {
		ArrayList<CustomMenuItem> menuItems = new ArrayList<CustomMenuItem>();

		CustomMenuItem cmi = new CustomMenuItem();
		cmi.setCaption(null);
		cmi.setImageResourceId(R.drawable.popupclose);
		cmi.setId(1);
		menuItems.add(cmi);
		
		// settings
		CustomMenuItem cmi1 = new CustomMenuItem();
		cmi1.setCaption(null);
		cmi1.setImageResourceId(R.drawable.setting);
		cmi1.setId(2);
		menuItems.add(cmi1);
		// send
		CustomMenuItem cmi2 = new CustomMenuItem();
		cmi2.setCaption(null);
		cmi2.setImageResourceId(R.drawable.sms);
		cmi2.setId(3);
		menuItems.add(cmi2);
		
		CustomMenuItem cmi3 = new CustomMenuItem();
		cmi3.setCaption(null);
		cmi3.setImageResourceId(R.drawable.popupsearch);
		cmi3.setId(4);
		menuItems.add(cmi3);

		
		CustomMenuItem cmi4 = new CustomMenuItem();
		cmi4.setCaption(null);
		cmi4.setImageResourceId(R.drawable.popuphome);
		cmi4.setId(5);
		menuItems.add(cmi4);

		if (!cMenu.isShowing()) {
			try {
				cMenu.setMenuItems(menuItems);
			} catch (Exception e) {
				// Error: the menu items could not be set
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Egads!");
				alert.setMessage(e.getMessage());
				alert.show();
			}
		}
	}
	@Override
	protected void onResume() {
		if (cMenu.isShowing())
			cMenu.hide();
		lockScreen=Setting.getLockScreen(this);
		if(lockScreen)
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.font=Setting.getFont(this);
		this.fontSize=Setting.getFontSize(this);
		// Looks the view up again rather than using the field; both refer to R.id.conten.
		TextView cont=(TextView) findViewById(R.id.conten);		
		PersianReshape.setPersian(this,cont,this.persianState,this.font);
		cont.setTextSize(this.fontSize);
		super.onResume();
	}
	@Override
	protected void onRestart() {
		// onRestart is followed by onStart and onResume, so this same refresh runs once more
		// there.
		if (cMenu.isShowing())
			cMenu.hide();
		lockScreen=Setting.getLockScreen(this);
		if(lockScreen)
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.font=Setting.getFont(this);
		this.fontSize=Setting.getFontSize(this);
		TextView cont=(TextView) findViewById(R.id.conten);		
		PersianReshape.setPersian(this,cont,this.persianState,this.font);
		cont.setTextSize(this.fontSize);
		super.onRestart();
	}
}
