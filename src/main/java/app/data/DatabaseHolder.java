/*
 * Lazily creates one shared Database on first request and returns that same instance afterwards.
 * The null check and the creation run under a lock on the singleton, so concurrent first calls
 * build only one instance.
 */
package app.data;

import android.content.Context;

import storage.Database;

public final class DatabaseHolder {
    public static final DatabaseHolder INSTANCE;
    public Database database;

    static {
        DatabaseHolder databaseHolder = new DatabaseHolder();
        databaseHolder.database = null;
        INSTANCE = databaseHolder;
    }

    public static Database getDatabase(Context context) {
        DatabaseHolder databaseHolder = INSTANCE;
        Database result;
        synchronized (databaseHolder) {
            if (databaseHolder.database == null) {
                // Keeping the application context rather than the caller's stops this long-lived
                // singleton from retaining a short-lived context such as an activity. The given
                // context is used only when no application context is available.
                Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                databaseHolder.database = new Database(appContext, 1);
            }
            result = databaseHolder.database;
        }
        return result;
    }
}
