/*
 * Builds a popup of item images anchored to the bottom of a screen and passes the tapped item to
 * the listener. The images go into table rows, and how many fit on a row depends on the current
 * orientation. show inflates a fresh layout from the current item list on every call, and hide
 * dismisses and drops that popup. mIsShowing is shared by show, hide and setMenuItems, so the list
 * can be replaced only between a hide and the next show.
 */
package info.jalletor.android.makarem.resaleh;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.ArrayList;

/**
 * Popup menu shown at the bottom of a screen in place of the options menu: the items' images are
 * laid out in rows of custom_menu_table, and a tap hands the item to the listener.
 */
public class CustomMenu {

	public interface OnMenuItemSelectedListener {
		void MenuItemSelectedEvent(CustomMenuItem selection);
	}

	private final Context mContext;
	private final OnMenuItemSelectedListener mListener;
	private final LayoutInflater mLayoutInflater;
	/**
	 * Assigned by reference in setMenuItems, and read again each time show builds the rows.
	 */
	private ArrayList<CustomMenuItem> mMenuItems = new ArrayList<CustomMenuItem>();
	/**
	 * Null whenever the menu is hidden, so repeated hide calls dismiss the window only once.
	 */
	private PopupWindow mPopupWindow;
	private boolean mIsShowing = false;
	/**
	 * When true, a tap closes the menu before the listener runs.
	 */
	private boolean mHideOnSelect = true;
	/**
	 * Items per row while the configuration is portrait; landscape uses the next field.
	 */
	private int mItemsPerLineInPortraitOrientation = 3;
	private int mItemsPerLineInLandscapeOrientation = 6;

	public CustomMenu(Context context, OnMenuItemSelectedListener listener, LayoutInflater layoutInflater) {
		mContext = context;
		mListener = listener;
		mLayoutInflater = layoutInflater;
	}

	public void setHideOnSelect(boolean hideOnSelect) {
		mHideOnSelect = hideOnSelect;
	}

	public void setItemsPerLineInPortraitOrientation(int count) {
		mItemsPerLineInPortraitOrientation = count;
	}

	public void setItemsPerLineInLandscapeOrientation(int count) {
		mItemsPerLineInLandscapeOrientation = count;
	}

	/**
	 * The items can only be replaced while the menu is hidden.
	 */
	public synchronized void setMenuItems(ArrayList<CustomMenuItem> items) throws Exception {
		if (mIsShowing) {
			throw new Exception("Menu list may not be modified while menu is displayed.");
		}
		mMenuItems = items;
	}

	public boolean isShowing() {
		return mIsShowing;
	}

	public synchronized void show(View anchor) {
		View layout = mLayoutInflater.inflate(R.layout.custom_menu_layout, null);
		TableLayout table = (TableLayout) layout.findViewById(R.id.custom_menu_table);
		// The orientation is read on every show, so after a rotation the menu is laid out again
		// with the other count.
		int itemsPerLine = mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
				? mItemsPerLineInLandscapeOrientation : mItemsPerLineInPortraitOrientation;
		TableRow row = null;
		for (int i = 0; i < mMenuItems.size(); i++) {
			// A new row starts at indices 0, itemsPerLine, 2·itemsPerLine and so on. For example,
			// five items in portrait at three per row fill rows of three and two. Index 0 always
			// opens a row, so row is set before it is used below.
			if (i % itemsPerLine == 0) {
				row = new TableRow(mContext);
				table.addView(row);
			}
			final CustomMenuItem item = mMenuItems.get(i);
			// Passing the row with attach false gives the item the row's layout params without
			// adding it; it is added once its click listener is set.
			View itemLayout = mLayoutInflater.inflate(R.layout.custom_menu_item, row, false);
			ImageView icon = (ImageView) itemLayout.findViewById(R.id.custom_menu_item_icon);
			icon.setImageResource(item.getImageResourceId());
			itemLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Hiding first means the listener already sees isShowing() as false.
					if (mHideOnSelect) {
						hide();
					}
					mListener.MenuItemSelectedEvent(item);
				}
			});
			row.addView(itemLayout);
		}
		// A new window is made on each show; full width, with the height of its rows.
		mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
		mIsShowing = true;
	}

	public synchronized void hide() {
		// Cleared before the null check, so hiding a menu that was never shown just resets the
		// flag.
		mIsShowing = false;
		if (mPopupWindow != null) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}
}
