/*
 * Keeps forum metadata in the forum_info table through one shared, lazily created instance that
 * passes all SQL work to DBManager. countForumInfo empties the table and saveForumInfo adds one
 * row per DTO. Both are synchronized on the instance and catch exceptions, so callers never see a
 * failure.
 */
package net.ixlalor.forums.storage.database;

import android.content.ContentValues;
import android.content.Context;

import net.ixlalor.forums.dto.CategoryForumDTO;

public class ForumInfoManager {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private volatile static ForumInfoManager instance;
    private Context context;

    private ForumInfoManager(Context context) {
        this.context = context;
    }

    public static ForumInfoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ForumInfoManager.class) {
                if (instance == null) {
                    // The application context is kept instead of the caller's, so the singleton
                    // does not hold an Activity alive.
                    instance = new ForumInfoManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Удаляет все записи о форумах, возвращает число удалённых строк (0 при ошибке)
     */
    public synchronized int countForumInfo() {
        try {
            // The where clause "1" is true for every row, so every forum record is removed.
            return DBManager.getInstance(context).delete2("forum_info", "1", null);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Сохранить информацию о форуме в базу
     */
    public synchronized void saveForumInfo(CategoryForumDTO forumDTO) {
        try {
            // A null DTO is ignored silently, and insert failures are only printed.
            if (forumDTO != null) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("forum_id", forumDTO.getForum_id());
                contentValues.put("forum_title", forumDTO.getForum_title());
                contentValues.put("forum_show_language_filter", forumDTO.is_show_language_filter());
                DBManager.getInstance(context).insert2("forum_info", null, contentValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
