/*
 * Lists rows of the WebSite_CategoryBack table, either the children of one parent id or, for a
 * search intent, leaf rows whose comment contains the query. Tapping a row with children saves the
 * list's scroll state and current id on StateStack and reloads one level down. Tapping a row
 * without children opens Leaf with that row's title and comment. Back pops StateStack to return a
 * level, and leaves the activity only at the first level. getData re-queries on every restart and
 * resume, hands the cursor to showEvents for binding, and closes the cursor it replaced.
 */
package info.jalletor.android.makarem.resaleh;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class SearchList extends ListActivity implements CustomMenu.OnMenuItemSelectedListener{
	
	/**
	 * Column order fixes the indexes read in onListItemClick: 0 is _id, 1 tittle, 2 comment and 5
	 * childCount.
	 */
	private static String[] FROM1={"_id","tittle","comment","OrderView","parentID","childCount"};
	// Mapping table in from db to view.
    private static String[] FROM2 = {"tittle"};
    private static String[] FROM3 = {"comment"};
    private static int[] TO1={R.id.tittle12};
	/**
	 * Row index that showEvents scrolls to after each reload; set to 0 on entering a category and
	 * restored from StateStack on back or on return from Leaf.
	 */
	int listPosition=0;	
	
	DB3 db1=new DB3(this,"Resaleh.db");

	StateStack ss=new StateStack();	

	Cursor cursor;
	
	String ids;
	
	String statement;
	
	int persianState;
	
	String font="AdobeArabic.ttf";
	int fontSize=25;
	boolean lockScreen=false;
	/////////////////////menu
	CustomMenu cMenu;
	
	/**
	 * Fixed ten-slot stacks with no bounds check on pop, so callers test getTop or
	 * getListPositionTop first; pushes are skipped once top reaches 9.
	 */
	private class StateStack{
		private Parcelable states[]=new Parcelable[10];
		private int listPosition[] =new int[10];
		private String ids[]=new String[10];
		private int position[]=new int[10];
		private int top=0;
		private int listPositionTop=0;
		public void pushListPosition(int pos){
			if(top<9){
				listPosition[listPositionTop++]=pos;				
			}
		}
		public int popListPosition(){
			return listPosition[--listPositionTop];			
		}
		public int getListPositionTop(){
			return listPositionTop;			
		}

		public void pushState(Parcelable t,String id){
			if(top<9){
				states[top]=t;
				ids[top]=id;
				top++;
			}else{
				Log.e("Error in push","full stack");
			}			
		}
		public String popID(){
			return ids[--top];
		}
		/**
		 * Reads states[top] without moving top, so it returns the entry popID just uncovered.
		 */
		public Parcelable popState(){
			return states[top];
		}
		public int getTop(){
			return top;			
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.search_list_layout);
        
        persianState = PersianReshape.persianCheck(this);
        
        lockScreen=Setting.getLockScreen(this);
        // A true lock-screen setting clears keep-screen-on so the display may sleep, and false
        // keeps it on; onRestart and onResume repeat this so a change made in Setting applies on
        // return.
        if(lockScreen)
        	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
        	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        TextView emptyTextView=(TextView)findViewById(android.R.id.empty);
        PersianReshape.setPersian(this, emptyTextView, persianState,font);
        Intent i=getIntent();
		// A search intent fills statement and leaves ids null; any other intent must carry a
		// "content" extra, or Content's "id", and getData uses whichever of the two is set.
		if (Intent.ACTION_SEARCH.equals(i.getAction())) {
		      statement = i.getStringExtra(SearchManager.QUERY);
		      
		    }else
		    {
		    	ids = i.getExtras().getString("content", i.getExtras().getString("id"));
		    }

		cMenu = new CustomMenu(this, this,this.getLayoutInflater());	
		
		cMenu.setHideOnSelect(true);		

		cMenu.setItemsPerLineInPortraitOrientation(4);
		cMenu.setItemsPerLineInLandscapeOrientation(4);
		loadMenuItems();
	}
	
	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection) {
		
          // The ids match those given in loadMenuItems: 1 goes to MainMenu with CLEAR_TOP and the
          // Exit extra, 2 opens Setting, 3 starts a search, and 4 goes to MainMenu without Exit.
          switch(selection.getId()) {						
			case 1: 
				{
					Intent i =new Intent(this,MainMenu.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("Exit",true);
					startActivity(i);
				}
				break;
			case 2: 
				{
					Intent i =new Intent(this,Setting.class);
					startActivity(i);
				}
				break;
			case 3:
				onSearchRequested();
				break;
			case 4:
				{
					Intent i =new Intent(this,MainMenu.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
				break;
			default:
				break;
	     }
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retVal=false;
		// The menu key toggles CustomMenu in place of the system options menu, and returning true
		// consumes the key.
		if(keyCode==KeyEvent.KEYCODE_MENU){
				doMenu();
				retVal=true;			
		}else{
			retVal = super.onKeyDown(keyCode, event);
		}
		return retVal;
	}
	
	private void doMenu()
	{
		   if (cMenu.isShowing()) 
			 cMenu.hide();	   
		   else
			 cMenu.show(findViewById(R.id.parent));
	}
    
	private void loadMenuItems(){
		final ArrayList<CustomMenuItem> menuItems = new ArrayList<CustomMenuItem>();
        CustomMenuItem cmi = new CustomMenuItem();   
        cmi.setCaption(null);
        cmi.setImageResourceId(R.drawable.popupclose);
        cmi.setId(1);         
        menuItems.add(cmi);
        CustomMenuItem cmi1 = new CustomMenuItem();   
        cmi1.setCaption(null);
        cmi1.setImageResourceId(R.drawable.setting);
        cmi1.setId(2);         
        menuItems.add(cmi1);
        CustomMenuItem cmi2 = new CustomMenuItem();   
        cmi2.setCaption(null);
        cmi2.setImageResourceId(R.drawable.popupsearch);
        cmi2.setId(3);         
        menuItems.add(cmi2);
        CustomMenuItem cmi3 = new CustomMenuItem();   
        cmi3.setCaption(null);
        cmi3.setImageResourceId(R.drawable.popuphome);
        cmi3.setId(4);         
        menuItems.add(cmi3);

		// Items are set only while the menu is hidden, and a failure is shown in a dialog rather
		// than thrown.
		if(!cMenu.isShowing()){
	        try{
	        	cMenu.setMenuItems(menuItems);
	        }catch (Exception e){
	        	AlertDialog.Builder alert = new AlertDialog.Builder(this);
	        	alert.setTitle("Egads!");
	        	alert.setMessage(e.getMessage());
	        	alert.show();
	        }			
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle state)
	{
		super.onRestoreInstanceState(state);
	}

	@Override
	protected void onRestart() {		
		if (cMenu.isShowing()) cMenu.hide();
		lockScreen=Setting.getLockScreen(this);
        if(lockScreen)
        	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
        	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Font and size are re-read before getData so the new adapter uses the current settings;
		// onRestart is followed by onResume, so a return from another activity reloads twice.
		font=Setting.getFont(this);
		fontSize=Setting.getFontSize(this);
		getData();
		super.onRestart();
	}
	@Override
	protected void onResume() {		
		if (cMenu.isShowing()) cMenu.hide();
		lockScreen=Setting.getLockScreen(this);
        if(lockScreen)
        	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
        	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		font=Setting.getFont(this);
		fontSize=Setting.getFontSize(this);
		getData();		
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		if(cursor!=null)
			cursor.close();
		db1.close();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {		
		if(cMenu.isShowing()){
			cMenu.hide();
		}else{
			// At the first level only the saved row position is popped before the activity closes;
			// deeper, the parent id and its scroll state are restored and the list reloads.
			if(ss.getTop()==0){				
				if(ss.getListPositionTop()>0)
					listPosition= ss.popListPosition();
				super.onBackPressed();
			}else {
				if(ss.getListPositionTop()>0)
					listPosition= ss.popListPosition();
				// popID must come before popState, because popID lowers top to the slot that
				// popState reads.
				ids= ss.popID();	        
				getListView().onRestoreInstanceState(ss.popState());
				getData();
			}
		}
	}
	
	@Override	  
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The tapped row is pushed before branching: for a leaf, onActivityResult pops it so the
        // list returns to that row; for a category, back pops it. Example: tapping row 3 of the
        // first level pushes 3 and the id "content", loads the children; back sets listPosition to
        // 3 and ids to "content".
        ss.pushListPosition(position);
        
        cursor.moveToPosition(position);
        int categoryId=cursor.getInt(0);
        
		// A childCount of 0 marks a leaf, which opens Leaf instead of loading children.
		if(cursor.getInt(5)==0){
			
		      Bundle extra = new Bundle();
		      extra.putString("comment",cursor.getString(2));   
		      extra.putString("title",cursor.getString(1));	
		      Intent i =new Intent(this,Leaf.class);
		      
		      i.putExtras(extra);
		      
		      startActivityForResult(i,1234);	
		}else {
	        listPosition=0;			
			ss.pushState(getListView().onSaveInstanceState(),ids);
	        ids=Integer.valueOf(categoryId).toString();
			getData();
		}		

      }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1234 matches the request code used when Leaf is started in onListItemClick.
		if(requestCode==1234&&ss.getListPositionTop()>0){
			listPosition=ss.popListPosition();
		}
	}


	
	private void getData(){
        try { 
            db1.openDataBase();
        } catch (SQLException createDBException) {        
            Log.e("getData() create DB3", createDBException.toString());
        }
        SQLiteDatabase db = db1.getReadableDatabase();
        
        String where2="parentID=?";
        String where3="childCount=0 AND comment LIKE ?";
        Cursor old=cursor;
        if (ids==null&&statement!=null) {
	        try{
	        	// The pattern requires a space before the query, so "abc" becomes "% abc%" and
	        	// matches a comment containing " abc" but not one that begins with it; only rows
	        	// with childCount 0 are searched.
	        	cursor= db.query("WebSite_CategoryBack", FROM1, where3, new String[]{"% "+statement+"%"}, null, null, null);
	        }catch(SQLException e){
	        	Log.e("Error in getData()",e.toString());
	        }
	        showEvents(cursor,1);
        }
        // The id "content" lists the rows whose parentID is 0; any other id lists that parent's
        // children in OrderView order.
        if (ids!=null&&statement==null ) 
	        if(!ids.equals("content")){
		        try{	
		        
		        	cursor=db.query("WebSite_CategoryBack", FROM1, where2, new String[]{ids}, null, null, "OrderView asc");
		        }catch(SQLException e){Log.e("Error in getData()",e.toString());}
		        showEvents(cursor,1);
	        } else{
		        try{
		        	cursor=db.query("WebSite_CategoryBack", FROM1, "parentID=0", null, null, null, null);
		        }catch(SQLException e){Log.e("Error in getData()",e.toString());}
		       showEvents(cursor,1);
	        }
        // The database stays open while the list reads the cursor; the replaced cursor is closed.
        if(old!=null&&old!=cursor)
        	old.close();
	} 

	/**
	 * The cursor parameter hides the field; x equal to 1 binds the tittle column and any other
	 * value binds comment, both into the same view.
	 */
	private void showEvents(Cursor cursor,int x) {
		if (x==1){			

			if (cursor != null) { 
				try{
				MyCursorAdapter adapter = new MyCursorAdapter(this,
						R.layout.list_item1, cursor, font,fontSize,FROM2,TO1);
 				setListAdapter(adapter);

				}catch(Exception e){Log.e("Error in showData", e.toString());}
			}
		}else{

			
			try{
				MyCursorAdapter adapter = new MyCursorAdapter(this,
					R.layout.list_item1, cursor, font,fontSize,FROM3,TO1);
 				setListAdapter(adapter);

			}catch(Exception e){Log.e("Error in showData", e.toString());}
		}
		// Scrolling runs after the adapter is set, so a null cursor keeps the old adapter but
		// still moves to listPosition.
		getListView().setSelection(listPosition);
		
	}
}
