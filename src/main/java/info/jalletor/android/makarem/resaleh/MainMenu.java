/*
 * Start screen: it creates the Resaleh.db database through DB3, then reads the stored Persian
 * display choice and, when none is stored yet, opens PersianCheck to ask. Its buttons start
 * search, the SearchList contents list or About, or end the process. Other screens return here
 * with FLAG_ACTIVITY_CLEAR_TOP, and an Exit extra of true makes this activity finish. A one-item
 * popup on the Menu key opens Setting, and keep-screen-on follows Setting on create, restart and
 * resume.
 */
package info.jalletor.android.makarem.resaleh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.IOException;
import java.util.ArrayList;

public class MainMenu extends Activity implements CustomMenu.OnMenuItemSelectedListener {
	/**
	 * Stays -1 until checkPersian reads it; 0 means no choice yet, and PersianCheck stores 1 or 2.
	 */
	int persianState = -1;
	CustomMenu cMenu;
	SQLiteDatabase sqlite;
	boolean lockScreen=false;
	/**
	 * Reads the second column of row _id=1 in table state. If the query fails, the error is only
	 * logged and persianState keeps its earlier value, -1 on first run, so PersianCheck is not
	 * shown. The database and the helper are closed on both branches before any new screen starts.
	 */
	void checkPersian() {
		DB3 ourHelper = new DB3(this, "Resaleh.db");
		String[] from = new String[] { "*" };
		try {
			ourHelper.openDataBase();
		} catch (SQLException e) {
			Log.e("MainMenu create DB3", e.toString());
		}
		SQLiteDatabase sqldb = ourHelper.getReadableDatabase();
		try {
			Cursor cursor = sqldb.query("state", from, "_id=1", null, null,
					null, null);
			cursor.moveToFirst();
			persianState = cursor.getInt(1);
			cursor.close();

		} catch (SQLException e) {
			Log.e("query in MainMenu.checkPersian", e.toString());
		}
		if (persianState == 0) {
			sqldb.close();
			ourHelper.close();
			Intent i = new Intent(this, PersianCheck.class);
			startActivity(i);
		} else {
			sqldb.close();
			ourHelper.close();
		}
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main);
		// Setup the Menu items
		cMenu = new CustomMenu(this, this, getLayoutInflater());
		cMenu.setHideOnSelect(true);
		cMenu.setItemsPerLineInPortraitOrientation(1);
		cMenu.setItemsPerLineInLandscapeOrientation(1);
		loadMenuItems();
		
		lockScreen=Setting.getLockScreen(this);
		if(lockScreen)
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		Intent ii=getIntent();
		// With the default launch mode, CLEAR_TOP without SINGLE_TOP recreates this activity, so
		// the Exit extra arrives here in onCreate. finish only requests closing; the rest of
		// onCreate still runs.
		boolean flag=ii.getBooleanExtra("Exit", false);
		if(flag){
			this.finish();
		}
		ImageView search_btn = (ImageView) findViewById(R.id.search_btn);
		search_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onSearchRequested();
			}
		});
		ImageView content_btn = (ImageView) findViewById(R.id.content_btn);
		content_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainMenu.this, SearchList.class);
				// SearchList gets a "content" extra; the search button instead starts the system
				// search through onSearchRequested.
				i.putExtra("content", "content");
				startActivity(i);
			}
		});
		ImageView close_btn = (ImageView) findViewById(R.id.close_btn);
		close_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Ends the whole process at once rather than finishing activities one by one.
				System.exit(0);
			}
		});
		ImageView about_btn = (ImageView) findViewById(R.id.about_btn);
		about_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainMenu.this, About.class);
				startActivity(i);
			}
		});

		// createDataBase must run before checkPersian, which opens and queries the same file; an
		// IOException is logged and the check still runs.
		DB3 ourHelper = new DB3(this, "Resaleh.db");
		try {
			ourHelper.createDataBase();
		} catch (IOException e) {
			Log.e("MainMenu create DB3", e.toString());
		}
		ourHelper.close();
		checkPersian();

	}
	
	public void MenuItemSelectedEvent(CustomMenuItem selection) {
		switch (selection.getId()) {
		case 1: // setting
			Intent i1 = new Intent(this, Setting.class);
			startActivity(i1);
			break;
		}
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
			cMenu.show(findViewById(R.id.TableLayout1));
		}
	}
	
	
	private void loadMenuItems() {
		ArrayList<CustomMenuItem> menuItems = new ArrayList<CustomMenuItem>();

		// setting
		CustomMenuItem cmi1 = new CustomMenuItem();
		cmi1.setCaption(null);
		cmi1.setImageResourceId(R.drawable.setting);
		cmi1.setId(1);
		menuItems.add(cmi1);

		// Items are only set while the popup is closed; any failure is shown in an alert with the
		// exception message.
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
		// Re-read on every resume so a change made in Setting takes effect on return.
		lockScreen=Setting.getLockScreen(this);
		if(lockScreen)
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onResume();
	}
	@Override
	protected void onRestart() {
		if (cMenu.isShowing())
			cMenu.hide();
		lockScreen=Setting.getLockScreen(this);
		if(lockScreen)
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onRestart();
	}

}
