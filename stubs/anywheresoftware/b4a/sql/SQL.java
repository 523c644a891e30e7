/*
 * Stand-in for the B4A runtime's database access: an SQLite database file opened with Android's
 * SQLiteDatabase, queries that return Android cursors, and CursorWrapper to read their rows.
 */
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.objects.AbsObjectWrapper;

public class SQL extends AbsObjectWrapper<SQLiteDatabase> {

	/**
	 * Opens the database file dir/fileName for reading and writing. With createIfNecessary false a
	 * missing file is an error.
	 */
	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		String path = new java.io.File(dir, fileName).getPath();
		int flags = SQLiteDatabase.OPEN_READWRITE;
		if (createIfNecessary)
			flags |= SQLiteDatabase.CREATE_IF_NECESSARY;
		setObject(SQLiteDatabase.openDatabase(path, null, flags));
	}

	/** Runs a query and returns its cursor, before the first row. */
	public Cursor ExecQuery(String query) {
		return getObject().rawQuery(query, null);
	}

	/** Runs a query whose ? marks take the arguments, in order, and returns its cursor. */
	public Cursor ExecQuery2(String query, String[] args) {
		return getObject().rawQuery(query, args);
	}

	/** A query's result: move to a row with setPosition, then read its columns by name. */
	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {

		/** Moves to the row at the index, 0 being the first. */
		public void setPosition(int value) {
			getObject().moveToPosition(value);
		}

		public int getRowCount() {
			return getObject().getCount();
		}

		public String GetString(String column) {
			Cursor c = getObject();
			return c.getString(c.getColumnIndexOrThrow(column));
		}

		public double GetDouble(String column) {
			Cursor c = getObject();
			return c.getDouble(c.getColumnIndexOrThrow(column));
		}

		public void Close() {
			getObject().close();
		}
	}
}
