// Stand-in for the B4A runtime's SQL library: a SQLite database file opened with
// android.database.sqlite, and a wrapper that reads the rows of a query by column name.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
	private SQLiteDatabase db;

	// Opens dir/fileName for reading and writing; a missing file is created only when asked.
	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		java.io.File file = new java.io.File(dir, fileName);
		if (!createIfNecessary && !file.exists())
			throw new SQLiteCantOpenDatabaseException("Database file not found: " + file);
		int flags = SQLiteDatabase.OPEN_READWRITE | (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0);
		db = SQLiteDatabase.openDatabase(file.getPath(), null, flags);
	}

	public boolean IsInitialized() {
		return db != null;
	}

	private SQLiteDatabase db() {
		if (db == null)
			throw new RuntimeException("Object should first be initialized (SQL).");
		return db;
	}

	public void ExecNonQuery(String statement) {
		db().execSQL(statement);
	}

	public void ExecNonQuery2(String statement, List args) {
		Object[] values = new Object[args.getSize()];
		for (int i = 0; i < values.length; i++)
			values[i] = args.Get(i);
		db().execSQL(statement, values);
	}

	public Cursor ExecQuery(String query) {
		return db().rawQuery(query, null);
	}

	public Cursor ExecQuery2(String query, String[] args) {
		return db().rawQuery(query, args);
	}

	// The first column of the first row, or null when there is no row.
	public String ExecQuerySingleResult(String query) {
		return ExecQuerySingleResult2(query, null);
	}

	public String ExecQuerySingleResult2(String query, String[] args) {
		Cursor c = db().rawQuery(query, args);
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	public void Close() {
		if (db != null)
			db.close();
		db = null;
	}

	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {

		// The index of the named column; a name that differs only in letter case also matches.
		private int column(String name) {
			Cursor c = getObject();
			int index = c.getColumnIndex(name);
			if (index >= 0)
				return index;
			String[] names = c.getColumnNames();
			for (int i = 0; i < names.length; i++) {
				if (names[i].equalsIgnoreCase(name))
					return i;
			}
			throw new IllegalArgumentException("column '" + name + "' does not exist");
		}

		public int getRowCount() {
			return getObject().getCount();
		}

		public void setPosition(int position) {
			getObject().moveToPosition(position);
		}

		public String GetString(String column) {
			return getObject().getString(column(column));
		}

		public int GetInt(String column) {
			return getObject().getInt(column(column));
		}

		public long GetLong(String column) {
			return getObject().getLong(column(column));
		}

		public double GetDouble(String column) {
			return getObject().getDouble(column(column));
		}

		public void Close() {
			getObject().close();
		}
	}
}
