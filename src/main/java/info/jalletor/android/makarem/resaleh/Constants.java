/*
 * Names the database file, a table and its title and time columns; BaseColumns adds _ID and
 * _COUNT.
 */
package info.jalletor.android.makarem.resaleh;

import android.provider.BaseColumns;

public interface Constants extends BaseColumns{
	public static final String DB_NAME="a.sql";
	public static final String TABLE_NAME1 = "WebSite_CategoryBack";
	public static final String TITLE= "title";
	public static final String TIME= "time";
}
