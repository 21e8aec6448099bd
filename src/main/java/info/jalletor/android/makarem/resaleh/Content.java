/*
 * Shows a screen of fourteen tappable text entries and a pop-up CustomMenu that the hardware menu
 * key opens and closes. Each entry opens SearchList with its own fixed id. In onCreate a value is
 * read through DB3 from the WebSite_CategoryDB table of Resaleh.db, and that value sets how every
 * entry is styled: reshaped text with the BMitra font, the font alone, or no change. loadMenuItems
 * gives the menu items ids 1 to 3, and MenuItemSelectedEvent maps those ids to exit, search and
 * home. The cMenu field is shared by the menu, back and key handlers, and it must be set in
 * onCreate before any of them run.
 */
package info.jalletor.android.makarem.resaleh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * This Activity passes itself to its own CustomMenu as the listener, so menu selections arrive in
 * MenuItemSelectedEvent.
 */
public class Content extends Activity implements CustomMenu.OnMenuItemSelectedListener{
	 /**
	  * Assigned in onCreate and then read by onBackPressed, doMenu and loadMenuItems, so those
	  * calls assume onCreate has already run.
	  */
	 CustomMenu cMenu;

         
    /**
     * Loads the typeface from the assets path font/ plus the given file name, for example
     * font/BMitra.ttf. Only a TextView receives it, and its current text is replaced by the
     * PersianReshape.reshape form of that text. When v is not a TextView the typeface is still
     * created, but nothing on screen changes.
     */
    void setPersian(View v,String font){
 	   Typeface tf = Typeface.createFromAsset(getAssets(),
			    "font/"+font);
 	   if(v instanceof TextView){
 	   TextView tv=(TextView)v;
     	   tv.setTypeface(tf);
     	   String s=tv.getText().toString();
     	   tv.setText(PersianReshape.reshape(s));
     	   }
    }
    
    
    
    /**
     * The steps run in a fixed order: setContentView must come before findViewById, and the
     * display mode must be read from the database before the fourteen entries are styled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// The helper is built before super.onCreate and needs only this Activity as a Context and
    	// the database file name.
    	DB3 db = new DB3(this, "Resaleh.db");
    	// The value used later is at index 1 of this array, parentID, not _id.
    	String[] from={"_id","parentID"};


        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_layout);
        
        // This Activity is passed twice, once as the Context and once as the selection listener.
        cMenu = new CustomMenu(this, this, getLayoutInflater());
    	cMenu.setHideOnSelect(true);
    	// Three items per row in both orientations, which matches the three items added in
    	// loadMenuItems, so they fit on one row.
    	cMenu.setItemsPerLineInPortraitOrientation(3);
    	cMenu.setItemsPerLineInLandscapeOrientation(3);
    	// This must come after cMenu is assigned, because loadMenuItems calls methods on it.
    	this.loadMenuItems();
    	
    	
    	
	    	// A failed open is only logged, and execution still goes on to the readable-database
	    	// call below.
	    	try {
	    		db.openDataBase();
	    	}
	    	catch (SQLException e) {Log.e("Content create DB3", e.toString());} 
	    
	    	
          
	        SQLiteDatabase sql = db.getReadableDatabase();
	        // Selects the rows whose parentID is 0, with no sort order, so SQLite decides which
	        // matching row comes first.
	        Cursor cursor = sql
	        		.query(
	        				"WebSite_CategoryDB", // The table to query
		                           from, // The columns to return from the query
				                  "parentID=0", // The where clause
				                    null, // The values for the where clause
				                          null, // don't group the rows
				                     null, // don't filter by row groups
				                        null // The sort order
				                );
				        cursor.moveToFirst();
	        	        // persianState sets the styling below: 1 sets the font and reshapes the
	        	        // text, 2 sets only the font, and any other value leaves each entry as it
	        	        // is laid out.
	        	        int persianState=cursor.getInt(1);
	        	        // The cursor and the helper are closed right away, since nothing after
	        	        // this reads the database.
	        	        cursor.close();
	        	        db.close();
	    	
        // Each of the fourteen blocks below follows the same pattern for one view id: style the
        // view by persianState, then on tap start SearchList with a Bundle whose "id" key holds
        // that entry's own number as a string.
        TextView one=(TextView)findViewById(R.id.one); 
        if(persianState==1){
      	    setPersian(one,"BMitra.ttf");
        }else if(persianState==2)
	    {
    	   // State 2 loads a new Typeface from assets for each entry instead of sharing one, and
    	   // it leaves the text unreshaped.
    	   Typeface tf = Typeface.createFromAsset(getAssets(),
			    "font/BMitra.ttf");
    	   one.setTypeface(tf);
	    }
	    one.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent i = new Intent(Content.this,SearchList.class);
				Bundle id = new Bundle();
				// For this entry SearchList receives the string "32225" under the key "id".
				id.putString("id", new Integer(32225).toString());
				i.putExtras(id);
				startActivity(i);
			}
		});
        
        TextView two=(TextView)findViewById(R.id.two); 
        if(persianState==1){
      	    setPersian(two,"BMitra.ttf");
        }else if(persianState==2)
	    {
    	   Typeface tf = Typeface.createFromAsset(getAssets(),
			    "font/BMitra.ttf");
    	   two.setTypeface(tf);
	    }
        two.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent i = new Intent(Content.this,SearchList.class);
				Bundle id = new Bundle();
				// Entries one to three send consecutive numbers, 32225 to 32227.
				id.putString("id", new Integer(32226).toString());
				i.putExtras(id);
				startActivity(i);
			}
		});
        
        TextView three=(TextView)findViewById(R.id.three); 
        if(persianState==1){
      	    setPersian(three,"BMitra.ttf");
        }else if(persianState==2)
	    {
    	   Typeface tf = Typeface.createFromAsset(getAssets(),
			    "font/BMitra.ttf");
    	   three.setTypeface(tf);
	    }
        three.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent i = new Intent(Content.this,SearchList.class);
				Bundle id = new Bundle();
				id.putString("id", new Integer(32227).toString());
				i.putExtras(id);
				startActivity(i);
			}
		});
        
        TextView four=(TextView)findViewById(R.id.four); 
        if(persianState==1){
      	    setPersian(four,"BMitra.ttf");
        }else if(persianState==2)
	    {
    	   Typeface tf = Typeface.createFromAsset(getAssets(),
			    "font/BMitra.ttf");
    	   four.setTypeface(tf);
	    }
        four.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent i = new Intent(Content.this,SearchList.class);
				Bundle id = new Bundle();
				// The numbers jump here: entries four to ten send 32308 through 32314, in order.
				id.putString("id", new Integer(32308).toString());
				i.putExtras(id);
				startActivity(i);
			}
		});
        
        TextView five=(TextView)findViewById(R.id.five); 
        if(persianState==1){
      	    setPersian(five,"BMitra.ttf");
        }else if(persianState==2)
	    {
    	   Typeface tf = Typeface.createFromAsset(getAssets(),
			    "font/BMitra.ttf");
    	   five.setTypeface(tf);
	    }
        five.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent i = new Intent(Content.this,SearchList.class);
				Bundle id = new Bundle();
				id.putString("id", new Integer(32309).toString());
				i.putExtras(id);
				startActivity(i);
			}
		});
        
        TextView six=(TextView)findViewById(R.id.six); 
        if(persianState==1){
      	    setPersian(six,"BMitra.ttf");
        }else if(persianState==2)
	    {
    	   Typeface tf = Typeface.createFromAsset(getAssets(),
			    "font/BMitra.ttf");
    	   six.setTypeface(tf);
	    }
        six.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent i = new Intent(Content.this,SearchList.class);
				Bundle id = new Bundle();
				id.putString("id", new Integer(32310).toString());
				i.putExtras(id);
				startActivity(i);
			}
		});
        
        TextView seven=(TextView)findViewById(R.id.seven); 
        if(persianState==1){
      	    setPersian(seven,"BMitra.ttf");
        }else if(persianState==2)
	    {
    	   Typeface tf = Typeface.createFromAsset(getAssets(),
			    "font/BMitra.ttf");
    	   seven.setTypeface(tf);
	    }
        seven.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent i = new Intent(Content.this,SearchList.class);
				Bundle id = new Bundle();
				id.putString("id", new Integer(32311).toString());
				i.putExtras(id);
				startActivity(i);
			}
		});
        
        TextView eight=(TextView)findViewById(R.id.eight); 
        if(persianState==1){
      	    setPersian(eight,"BMitra.ttf");
        }else if(persianState==2)
	    {
    	   Typeface tf = Typeface.createFromAsset(getAssets(),
			    "font/BMitra.ttf");
    	   eight.setTypeface(tf);
	    }
        eight.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent i = new Intent(Content.this,SearchList.class);
				Bundle id = new Bundle();
				id.putString("id", new Integer(32312).toString());
				i.putExtras(id);
				startActivity(i);
			}
		});
        
        TextView nine=(TextView)findViewById(R.id.nine); 
        if(persianState==1){
      	    setPersian(nine,"BMitra.ttf");
        }else if(persianState==2)
	    {
    	   Typeface tf = Typeface.createFromAsset(getAssets(),
			    "font/BMitra.ttf");
    	   nine.setTypeface(tf);
	    }
        nine.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent i = new Intent(Content.this,SearchList.class);
				Bundle id = new Bundle();
				id.putString("id", new Integer(32313).toString());
				i.putExtras(id);
				startActivity(i);
			}
		});
        
        TextView ten=(TextView)findViewById(R.id.ten); 
        if(persianState==1){
      	    setPersian(ten,"BMitra.ttf");
        }else if(persianState==2)
	    {
    	   Typeface tf = Typeface.createFromAsset(getAssets(),
			    "font/BMitra.ttf");
    	   ten.setTypeface(tf);
	    }
        ten.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent i = new Intent(Content.this,SearchList.class);
				Bundle id = new Bundle();
				id.putString("id", new Integer(32314).toString());
				i.putExtras(id);
				startActivity(i);
			}
		});
        
        TextView eleven=(TextView)findViewById(R.id.eleven); 
        if(persianState==1){
      	    setPersian(eleven,"BMitra.ttf");
        }else if(persianState==2)
	    {
    	   Typeface tf = Typeface.createFromAsset(getAssets(),
			    "font/BMitra.ttf");
    	   eleven.setTypeface(tf);
	    }
        eleven.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent i = new Intent(Content.this,SearchList.class);
				Bundle id = new Bundle();
				// Entries eleven to fourteen send 32903 through 32906.
				id.putString("id", new Integer(32903).toString());
				i.putExtras(id);
				startActivity(i);
			}
		});
        
        TextView twelve=(TextView)findViewById(R.id.twelve); 
        if(persianState==1){
      	    setPersian(twelve,"BMitra.ttf");
        }else if(persianState==2)
	    {
    	   Typeface tf = Typeface.createFromAsset(getAssets(),
			    "font/BMitra.ttf");
    	   twelve.setTypeface(tf);
	    }
        twelve.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent i = new Intent(Content.this,SearchList.class);
				Bundle id = new Bundle();
				id.putString("id", new Integer(32904).toString());
				i.putExtras(id);
				startActivity(i);
			}
		});
        
        TextView thirteen=(TextView)findViewById(R.id.thirteen); 
        if(persianState==1){
      	    setPersian(thirteen,"BMitra.ttf");
        }else if(persianState==2)
	    {
    	   Typeface tf = Typeface.createFromAsset(getAssets(),
			    "font/BMitra.ttf");
    	   thirteen.setTypeface(tf);
	    }
        thirteen.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent i = new Intent(Content.this,SearchList.class);
				Bundle id = new Bundle();
				id.putString("id", new Integer(32905).toString());
				i.putExtras(id);
				startActivity(i);
			}
		});
        
        TextView fourteen=(TextView)findViewById(R.id.fourteen); 
        if(persianState==1){
      	    setPersian(fourteen,"BMitra.ttf");
        }else if(persianState==2)
	    {
    	   Typeface tf = Typeface.createFromAsset(getAssets(),
			    "font/BMitra.ttf");
    	   fourteen.setTypeface(tf);
	    }
        fourteen.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent i = new Intent(Content.this,SearchList.class);
				Bundle id = new Bundle();
				id.putString("id", new Integer(32906).toString());
				i.putExtras(id);
				startActivity(i);
			}
		});

         
    }
    
    /**
     * CustomMenu calls this with the tapped item. The case values are the ids given in
     * loadMenuItems, and any other id does nothing.
     */
    public void MenuItemSelectedEvent(CustomMenuItem selection) {
        switch(selection.getId()) {
        	case 1:
        		// Exit
        		Intent i = new Intent(this, MainMenu.class); 
        		// If MainMenu is already in the task, CLEAR_TOP finishes the activities above it,
        		// this one included, instead of stacking a new copy.
        		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		// This Exit extra is the only difference from case 3, which sends the same intent
        		// without it.
        		i.putExtra("Exit", true);
        		startActivity(i);
        		break;
        		
        	// Search hands off to this Activity's platform search request.
        	case 2:
        		// Search
        		this.onSearchRequested();
        		break;
        	case 3:
        		// Home
        		Intent x = new Intent(this, MainMenu.class);
        		x.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		startActivity(x);
        		break;
        }
    }
    
    /**
     * Back closes an open menu first, and only when the menu is hidden does the normal back action
     * run.
     */
    @Override
    public void onBackPressed() {
    	if(cMenu.isShowing()) {
    		cMenu.hide();
    	}
    	else {
    		super.onBackPressed();
    	}
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Captura el evento Key Down del menú hardware y llama
    	// el método privado doMenu()
    	boolean result = true;
    	// The menu key is consumed here, and result stays true to mark the event as handled.
    	if (keyCode == KeyEvent.KEYCODE_MENU) {
    		this.doMenu();
    	}
    	else {
    		// Every other key goes to the default handling, and its result is returned unchanged.
    		result = super.onKeyDown(keyCode, event);
    	}
    	
    	return result;
    }
    
    private void doMenu() {
    	// Muestra el menú si se encuentra inactivo y lo oculta si se encuentra
    	// activo
    	if(cMenu.isShowing()) {
    		cMenu.hide();
    	}
    	else {
    		// The menu is shown anchored to the view found by R.id.content_parent.
    		cMenu.show(super.findViewById(R.id.content_parent));
    	}
    }
    
    /**
     * Builds three image-only items with ids 1 (popupclose), 2 (popupsearch) and 3 (popuphome).
     * These ids must stay in step with the switch in MenuItemSelectedEvent.
     */
    private void loadMenuItems() {
    	ArrayList<CustomMenuItem> menuItems = new ArrayList<CustomMenuItem>();

    	// Initialize all items you want in your menu
    	CustomMenuItem cmi = new CustomMenuItem();
    	cmi.setCaption(null);
    	cmi.setImageResourceId(R.drawable.popupclose);
    	cmi.setId(1);
    	menuItems.add(cmi);

    	CustomMenuItem cmi1 = new CustomMenuItem();
    	cmi1.setCaption(null);
    	cmi1.setImageResourceId(R.drawable.popupsearch);
    	cmi1.setId(2);
    	menuItems.add(cmi1);
    	
    	CustomMenuItem cmi2 = new CustomMenuItem();
    	cmi2.setCaption(null);
    	cmi2.setImageResourceId(R.drawable.popuphome);
    	cmi2.setId(3);
    	menuItems.add(cmi2);

    	// Items are set only while the menu is hidden. The only shown caller is onCreate, which
    	// runs before the menu can be opened.
    	if(!cMenu.isShowing()) {
    		try {
    			cMenu.setMenuItems(menuItems);
    		}
    		catch(Exception e) {
    			// Any exception from setMenuItems is shown in an alert with its message, and
    			// onCreate goes on.
    			AlertDialog.Builder alert = new AlertDialog.Builder(this);
    			alert.setTitle("Egads!");
    			alert.setMessage(e.getMessage());
    			alert.show();
    		}
    	}
    }
    
    
    
    
}
