/*
 * Records server menu identifiers in the server_menu table so later code can ask whether one has
 * already been stored. saveMenu inserts a row without checking for an existing one, and hasMenu
 * looks an identifier up by exact match. Both are synchronized on the single lazily created
 * instance.
 */
package net.ixlalor.forums.storage.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class ServerMenuManager {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private volatile static ServerMenuManager instance;
    private Context context;

    private ServerMenuManager(Context context) {
        this.context = context;
    }

    /**
     * Получение экземпляра ServerMenuManager
     */
    public static ServerMenuManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ServerMenuManager.class) {
                if (instance == null) {
                    instance = new ServerMenuManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Сохранить идентификатор серверного меню.
     */
    public synchronized void saveMenu(String value) {
        // A null value is skipped with no error.
        if (value != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("server_menu_id", value);
            DBManager.getInstance(context).insert2("server_menu", null, contentValues);
        }
    }

    /**
     * Проверить наличие идентификатора в базе серверного меню.
     */
    public synchronized boolean hasMenu(String key) {
        boolean present = false;
        if (key != null) {
            String[] params = new String[]{key};
            Cursor cursor = null;
            cursor = DBManager.getInstance(context).query2("server_menu",
                    new String[]{"server_menu_id"},
                    "server_menu_id=?",
                    params, null, null, null);
            if (cursor != null) {
                // Any matching row makes the result true; a null key or a null cursor gives false.
                if (cursor.moveToFirst()) {
                    present = true;
                }
            }
            // release is called only after a cursor was obtained.
            if (cursor != null) {
                cursor.close();
                DBManager.getInstance(context).release();
            }
        }
        return present;
    }
}
