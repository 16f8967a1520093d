/*
 * Queues FCM message texts for each target user in the fcm_message table and reads them back on
 * demand. saveMessage appends a row, and getUnreadMessages returns every stored text for the user
 * without removing any. deleteMessages drops them all, so clearing the queue is a separate call.
 * All three are synchronized on the single lazily created instance and do nothing for a null user
 * id.
 */
package net.ixlalor.forums.storage.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class PushMessageManager {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private volatile static PushMessageManager instance;
    private Context context;

    private PushMessageManager(Context context) {
        this.context = context;
    }

    /**
     * Получение экземпляра PushMessageManager
     */
    public static PushMessageManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushMessageManager.class) {
                if (instance == null) {
                    instance = new PushMessageManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Удалить все сообщения пользователя.
     */
    public synchronized void deleteMessages(String user_id) {
        if (user_id != null) {
            String[] params = new String[]{user_id};
            DBManager.getInstance(context).delete2("fcm_message", "fcm_target_user_id=?", params);
        }
    }

    /**
     * Получить все непрочитанные сообщения пользователя.
     *
     * @return List, никогда не возвращает null, в случае ошибки вернёт пустой список
     */
    public synchronized List<String> getUnreadMessages(String user_id) {
        List<String> result = new ArrayList<String>();
        if (user_id != null) {

            String[] params = new String[]{user_id};
            String query = "fcm_target_user_id=?";

            Cursor cursor = null;
            try {
                // Only the message column is fetched; the cursor starts before the first row, so
                // moveToNext visits every row.
                cursor = DBManager.getInstance(context)
                        .query2("fcm_message", new String[]{"fcm_unread_message"},
                                query, params, null, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // getColumnIndexOrThrow throws if the column is absent, and the catch then
                        // returns whatever was collected so far.
                        result.add(cursor.getString(cursor.getColumnIndexOrThrow("fcm_unread_message")));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // release runs only if a cursor was obtained.
                if (cursor != null) {
                    cursor.close();
                    DBManager.getInstance(context).release();
                }
            }
        }
        return result;
    }

    /**
     * Сохранить ожидающее сообщение от FCM для пользователя
     */
    public synchronized void saveMessage(String user_id, String message) {
        // Both values must be non-null; otherwise nothing is stored and no error is reported.
        if (user_id != null && message != null) {

            ContentValues values = new ContentValues();
            values.put("fcm_target_user_id", user_id);
            values.put("fcm_unread_message", message);
            DBManager.getInstance(context).insert2("fcm_message", null, values);
        }
    }
}
