/*
 * Keeps recent search words in the search_history table, treating the order the query returns as
 * oldest first. addHistory reads the full history, then either appends the word or clears the
 * table and rewrites an adjusted list. This moves repeated words to the end and caps how many are
 * stored. All methods are synchronized on the one shared instance. addHistory keeps that lock
 * through its nested getHistory and clearHistory calls, so no other call of this manager runs
 * between the read, the clear and the rewrite.
 */
package net.ixlalor.forums.storage.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Менеджер работы с историей поиска.
 */
public class SearchHistoryManager {
    private volatile static SearchHistoryManager instance;
    private Context context;

    private SearchHistoryManager(Context context) {
        this.context = context;
    }

    /**
     * Получение экземпляра SearchHistoryManager
     */
    public static SearchHistoryManager getInstance(Context context) {
        // With a null context and no instance yet, null is returned and nothing is created.
        if (instance == null && context != null) {
            synchronized (SearchHistoryManager.class) {
                if (instance == null) {
                    instance = new SearchHistoryManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Удалить историю поиска.
     */
    private synchronized void clearHistory() {
        // A null where clause targets every row.
        DBManager.getInstance(context).delete2("search_history", null, null);
    }

    /**
     * Удалить из истории поиска по конкретному слову.
     */
    public synchronized void deleteWord(String word) {
        if (!TextUtils.isEmpty(word)) {

            String[] params = new String[]{word};
            DBManager.getInstance(context).delete2("search_history", "search_history_word=?", params);
        }
    }

    /**
     * Получить всю имеющуюся историю поиска
     *
     * @param backward - true - начиная с последнего, false - начиная с первого
     */
    public synchronized List<String> getHistory(boolean backward) {
        List<String> result = new ArrayList<String>();

        String[] params = null;
        String query = null;

        Cursor cursor = null;
        try {
            // No selection or ordering is given, so rows arrive in the order the query returns
            // them.
            cursor = DBManager.getInstance(context).query2("search_history", null, query, params, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String word = cursor.getString(cursor.getColumnIndexOrThrow("search_history_word"));
                    // Inserting at index 0 reverses that order, so the newest word comes first.
                    if (backward) {
                        result.add(0, word);
                    } else {
                        result.add(word);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                DBManager.getInstance(context).release();
            }
        }
        return result;
    }

    /**
     * Вставить слово в базу истории поиска.
     *
     * @param size - максимальный объём истории поиска
     */
    public synchronized void addHistory(String word, int size) {
        if (!TextUtils.isEmpty(word)) {
            List<String> list = getHistory(false); // - начиная с первого
            DBManager dbManager = DBManager.getInstance(context);
            // Existing word: e.g. [a, b, c] plus b becomes [a, c, b], and the whole table is
            // rewritten so the word sits last.
            if (list.contains(word)) {
                clearHistory();

                // - исключаем повторяющиеся значения
                list.remove(word);
                list.add(word);
                for (String temp : list) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("search_history_word", temp);
                    dbManager.insert2("search_history", null, contentValues);
                }
            } else {
                // Room left: the word is appended with one insert, and existing rows are
                // untouched.
                if (list.size() < size) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("search_history_word", word);
                    dbManager.insert2("search_history", null, contentValues);
                } else {
                    // Full: with size 3, [a, b, c] plus d drops a and stores [b, c, d]. With size
                    // 0 and an empty table nothing is removed, so one row is still written.
                    clearHistory();
                    if (!list.isEmpty()) {
                        list.remove(0);
                    }
                    list.add(word);
                    for (String temp : list) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("search_history_word", temp);
                        dbManager.insert2("search_history", null, contentValues);
                    }
                }
            }
        }

    }

}
