/*
 * Shows the about screen: four text views are rendered through PersianReshape with the stored
 * Persian choice and font, and the second and fourth open a web page in the browser when tapped. A
 * two-button custom popup, toggled by the hardware Menu key, offers Exit and Home. Both restart
 * MainMenu with FLAG_ACTIVITY_CLEAR_TOP, and Exit also adds an Exit extra that makes MainMenu
 * finish itself. Back closes the popup first when it is open.
 */
package info.jalletor.android.makarem.resaleh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public class About extends Activity implements CustomMenu.OnMenuItemSelectedListener{
	CustomMenu cMenu;
	/**
	 * Default font file name passed to PersianReshape; onRestart replaces it with the value from
	 * Setting.
	 */
	String font="AdobeArabic.ttf";
	int fontSize=25;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);
		

		// Setup the Menu items
		cMenu = new CustomMenu(this, this, getLayoutInflater());
		cMenu.setHideOnSelect(true);
		cMenu.setItemsPerLineInPortraitOrientation(2);
		cMenu.setItemsPerLineInLandscapeOrientation(2);
		loadMenuItems();
		
		// Read once here and shared by all four views, so each is reshaped the same way.
		int persianState=PersianReshape.persianCheck(this);

		TextView tv1=(TextView) findViewById(R.id.about_content1);
		PersianReshape.setPersian(this,tv1,persianState,font);
		
		TextView tv2=(TextView) findViewById(R.id.about_content2);
		PersianReshape.setPersian(this,tv2,persianState,font);
		tv2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("http://www.publisher.example"));
				startActivity(i);
				
			}
		});
		
		TextView tv3=(TextView) findViewById(R.id.about_content3);
		PersianReshape.setPersian(this,tv3,persianState,font);
		
		TextView tv4=(TextView) findViewById(R.id.about_content4);
		PersianReshape.setPersian(this,tv4,persianState,font);
		tv4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("http://www.developer.example"));
				startActivity(i);
			}
		});

	}
	
	/**
	 * Ids match those given in loadMenuItems. CLEAR_TOP removes every activity above an existing
	 * MainMenu, so Home returns to it; with Exit set, MainMenu then finishes as well.
	 */
	public void MenuItemSelectedEvent(CustomMenuItem selection) {
		switch (selection.getId()) {
		case 1: // Exit
			Intent i = new Intent(this, MainMenu.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra("Exit", true);
			startActivity(i);
			break;
		case 2: // Home
			Intent i1 = new Intent(this, MainMenu.class);
			i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i1);
			break;
		}
	}

	@Override
	protected void onResume() {
		// Hides a popup left open when the user navigated away, so it is not still showing on
		// return.
		if (cMenu.isShowing())
			cMenu.hide();
		super.onResume();
	}
	
	public void onBackPressed() {
		// Check if menu is open, if so, close it
		if (cMenu.isShowing()) {
			cMenu.hide();
		} else {
			super.onBackPressed();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Menu key toggles the custom popup instead of the system options menu; returning true
		// consumes the event.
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
			cMenu.show(findViewById(R.id.about_parent));
		}
	}
	
	private void loadMenuItems() {
		ArrayList<CustomMenuItem> menuItems = new ArrayList<CustomMenuItem>();

		CustomMenuItem cmi = new CustomMenuItem();
		cmi.setCaption(null);
		cmi.setImageResourceId(R.drawable.popupclose);
		cmi.setId(1);
		menuItems.add(cmi);
		
		CustomMenuItem cmi1 = new CustomMenuItem();
		cmi1.setCaption(null);
		cmi1.setImageResourceId(R.drawable.popuphome);
		cmi1.setId(2);
		menuItems.add(cmi1);
		
		// Items are only set while the popup is closed; any exception from setMenuItems is shown
		// in an alert with its message.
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
	protected void onRestart() {
		// Refreshes the font settings, which the user may have changed in Setting while this
		// screen was stopped.
		font=Setting.getFont(this);
		fontSize=Setting.getFontSize(this);
		super.onRestart();
	}

}
