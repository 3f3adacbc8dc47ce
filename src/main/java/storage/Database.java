/*
 * Opens the app's SQLite file through SQLiteOpenHelper, at a version chosen by the caller; the
 * file opens only when a database is first requested.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database, in the file menya.db of the app.
 */
public final class Database extends SQLiteOpenHelper {
    public Database(Context context, int version) {
        // A null factory means the default cursor factory; the helper compares this version with
        // the one stored in the file on first open.
        super(context, "menya.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
