/*
 * Stores each user's language choices in the languages table, where language_selected holds 1 for
 * chosen and 0 for declined languages. Reads build a where clause on language_user_id and,
 * optionally, the flag. They query through DBManager, map the cursor rows, then close the cursor
 * and call release on DBManager. Writes turn the boolean into 0 or 1 the same way before an insert
 * or update. One lazily created instance is shared, and its methods are not synchronized.
 */
package net.ixlalor.forums.storage.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.common.collect.Lists;

import java.util.List;

import net.ixlalor.forums.entity.LanguageEntity;

public class LanguageManager {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private volatile static LanguageManager instance;
    private Context context;

    private LanguageManager(Context context) {
        this.context = context;
    }

    /**
     * Получение экземпляра LanguageManager
     */
    public static LanguageManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LanguageManager.class) {
                if (instance == null) {
                    // The application context is kept, so the singleton does not hold the caller's
                    // Activity.
                    instance = new LanguageManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Удаляет все языки юзера
     * @return число удалённых строк
     */
    public int countLanguages(int user_id) {
        String[] params = new String[] {String.valueOf(user_id)};
        // Every row of the given user is removed, and the result is the count that delete2
        // reports.
        return DBManager.getInstance(context).delete2("languages", "language_user_id=?", params);
    }

    /**
     * Получение выбранных языков юзера
     * @param selected null - любые языки, true - только выбранные, false - языки, от которых отказался юзер
     */
    public List<String> getLanguageKeys(int belong_user_id, Boolean selected) {
        String query = "language_user_id =?";
        String [] params = new String [] {String.valueOf(belong_user_id)};

        // Null leaves only the user filter; otherwise the flag becomes a second placeholder, e.g.
        // user 7 with true gives params {"7", "1"} and with false gives {"7", "0"}.
        if (selected != null) {
            query = "language_user_id =? and language_selected = ? ";
            int selected_i = 0;
            if (selected) {
                selected_i = 1;
            }
            params = new String [] {String.valueOf(belong_user_id), String.valueOf(selected_i)};
        }

        List<String> result = Lists.newArrayList();
        DBManager dbManager = DBManager.getInstance(context);
        Cursor cursor = dbManager.query2("languages", null, query, params, null, null, null);
        // A null cursor returns the empty list straight away, without calling release.
        if (cursor == null) {
            return result;
        }
        // moveToFirst on an empty cursor leaves it after the last row, so the body never runs and
        // an empty list comes back.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            String key = cursor.getString(cursor.getColumnIndex("language_key"));
            result.add(key);
        }
        cursor.close();
        dbManager.release();

        return result;
    }

    /**
     * Получение языков юзера
     */
    public List<LanguageEntity> getLanguages(int belong_user_id, Boolean selected) {
        // Builds the same filter as getLanguageKeys, so both methods select the same rows for the
        // same arguments.
        String query = "language_user_id =?";
        String [] params = new String [] {String.valueOf(belong_user_id)};

        if (selected != null) {
            query = "language_user_id =? and language_selected = ? ";
            int selected_i = 0;
            if (selected) {
                selected_i = 1;
            }
            params = new String [] {String.valueOf(belong_user_id), String.valueOf(selected_i)};
        }

        List<LanguageEntity> result = Lists.newArrayList();
        DBManager dbManager = DBManager.getInstance(context);
        Cursor cursor = dbManager.query2("languages", null, query, params, null, null, null);
        if (cursor == null) {
            return result;
        }
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            String key = cursor.getString(cursor.getColumnIndex("language_key"));
            String value = cursor.getString(cursor.getColumnIndex("language_value"));
            // Only the stored value 1 maps to true; 0 or any other integer reads as not selected.
            int selected_i = cursor.getInt(cursor.getColumnIndex("language_selected"));
            boolean selected_b = false;
            if (selected_i == 1) {
                selected_b = true;
            }
            // The user id comes from the argument rather than the row, and it matches because the
            // query filters on it.
            result.add(new LanguageEntity(key, value, belong_user_id, selected_b));
        }
        cursor.close();
        dbManager.release();

        return result;
    }

    /**
     * Получить число выбранных языков пользователя
     */
    public int countSelectedLanguages(int belong_user_id) {
        int count = 0;
        Cursor cursor = null;

        // Placeholder order is flag first, then user, matching selectionArgs below; count(*)
        // returns one row, read from column 0.
        String query = "select count(*) from languages where language_selected=? and language_user_id=?";
        String[] selectionArgs = new String[]{String.valueOf(1), String.valueOf(belong_user_id)};
        try {
            cursor = DBManager.getInstance(context)
                    .getDatabase()
                    .rawQuery(query, selectionArgs);
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            // Any error is printed and the method falls back to a count of 0.
            e.printStackTrace();
        } finally {
            // release is called only when a cursor was obtained, so a failing rawQuery skips it.
            if (cursor != null) {
                cursor.close();
                DBManager.getInstance(context).release();
            }
        }
        return (count);
    }

    /**
     * Сохраняем язык одного юзера
     */
    public boolean saveLanguage(LanguageEntity languageEntity) {
        ContentValues values = new ContentValues();
        values.put("language_key", languageEntity.getKey());
        values.put("language_value", languageEntity.getValue());

        int selected_i = 0;
        if (languageEntity.isSelected()) {
            selected_i = 1;
        }
        values.put("language_selected", selected_i);
        values.put("language_user_id", languageEntity.getBelongUserId());
        long insert = DBManager.getInstance(context).insert2("languages", null, values);
        // A returned row id above zero counts as success; zero or a negative result counts as
        // failure.
        if (insert > 0) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Сохраняем все языки юзера
     */
    public int saveLanguages(List<LanguageEntity> languages) {
        int count = 0;
        // count grows for each entity tried, whatever saveLanguage returned, so it equals
        // languages.size(); a null list throws NullPointerException.
        for (LanguageEntity languageEntity: languages) {
            saveLanguage(languageEntity);
            count++;
        }
        return count;
    }

    /**
     * Обновляем состояние выбранности языка для юзера
     */
    public int updateSelected(int user_id, String language_key, boolean selected) {
        // Parameter order follows the query, user id then language key; the result is the number
        // of rows update2 reports as changed.
        String [] params = new String[] {String.valueOf(user_id), language_key};
        String query = "language_user_id=? and language_key=?";

        ContentValues values = new ContentValues();
        int selected_i = 0;
        if (selected) {
            selected_i = 1;
        }
        values.put("language_selected", selected_i);

        return DBManager.getInstance(context).update2("languages", values, query, params);
    }
}
