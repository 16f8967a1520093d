/*
 * Opens the "community.db" SQLite database at schema version 11 and defines its tables. onCreate
 * builds all nine tables on a fresh install. onUpgrade drops and rebuilds the draft and attachment
 * tables, then creates any other missing table, and tries to add the recording flag column to
 * feedback_log. The empty onDowngrade override lets an older schema version open without error and
 * without changes.
 */
package net.ixlalor.forums.storage.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        // Version 11 is compared with the stored version. Raising it makes existing installs run
        // onUpgrade. The null factory means the default cursors are used.
        super(context, "community.db", null, 11);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets these statements run against a file that already holds some of the
        // tables without failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS menu(id INTEGER PRIMARY KEY AUTOINCREMENT, menu_id VARCHAR, menu_name VARCHAR)");
        // This column list is repeated in onUpgrade, and the two copies have to match, or fresh
        // installs and upgraded installs end up with different draft schemas.
        db.execSQL("CREATE TABLE IF NOT EXISTS img_text_draft(id INTEGER PRIMARY KEY AUTOINCREMENT, draft_index INTEGER, draft_holder_type VARCHAR, draft_holder_id VARCHAR, draft_type INTEGER DEFAULT 0, draft_text_content VARCHAR, draft_img_url VARCHAR, draft_local_path VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS attachments(id INTEGER PRIMARY KEY AUTOINCREMENT, attachment_id INTEGER DEFAULT 0, attachment_img_url VARCHAR, attachment_sd_path VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS languages(id INTEGER PRIMARY KEY AUTOINCREMENT, language_user_id INTEGER DEFAULT 0, language_selected INTEGER DEFAULT 0, language_key VARCHAR, language_value VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS forum_info(id INTEGER PRIMARY KEY AUTOINCREMENT, forum_id VARCHAR, forum_title VARCHAR, forum_show_language_filter VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS fcm_message(id INTEGER PRIMARY KEY AUTOINCREMENT, fcm_target_user_id VARCHAR, fcm_unread_message VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS server_menu(id INTEGER PRIMARY KEY AUTOINCREMENT, server_menu_id VARCHAR)");
        // Every feedback column except feedback_log_is_recording is declared VARCHAR, including
        // sizes and ids.
        db.execSQL("CREATE TABLE IF NOT EXISTS feedback_log(id INTEGER PRIMARY KEY AUTOINCREMENT, feedback_log_path VARCHAR, feedback_log_path_after_capture VARCHAR, feedback_log_url VARCHAR, feedback_log_size VARCHAR, feedback_log_thread_id VARCHAR, feedback_log_capture_notification_id VARCHAR, feedback_log_record_notification_id VARCHAR, feedback_log_upload_notification_id VARCHAR, feedback_log_stop_record_normal VARCHAR, feedback_log_submit_upload_background VARCHAR, feedback_log_upload_id VARCHAR, feedback_log_previous_upload_progress_notification VARCHAR, feedback_log_is_recording INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS search_history(id INTEGER PRIMARY KEY AUTOINCREMENT, search_history_word VARCHAR)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping these tables loses all saved drafts and attachment mappings on every upgrade,
        // whatever the old version was.
        db.execSQL("DROP TABLE IF EXISTS img_text_draft");
        db.execSQL("DROP TABLE IF EXISTS attachments");
        db.execSQL("CREATE TABLE IF NOT EXISTS img_text_draft(id INTEGER PRIMARY KEY AUTOINCREMENT, draft_index INTEGER, draft_holder_type VARCHAR, draft_holder_id VARCHAR, draft_type INTEGER DEFAULT 0, draft_text_content VARCHAR, draft_img_url VARCHAR, draft_local_path VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS attachments(id INTEGER PRIMARY KEY AUTOINCREMENT, attachment_id INTEGER DEFAULT 0, attachment_img_url VARCHAR, attachment_sd_path VARCHAR)");
        // The menu table is neither dropped nor created here, so an upgrade leaves it as it was.
        db.execSQL("CREATE TABLE IF NOT EXISTS languages(id INTEGER PRIMARY KEY AUTOINCREMENT, language_user_id INTEGER DEFAULT 0, language_selected INTEGER DEFAULT 0, language_key VARCHAR, language_value VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS forum_info(id INTEGER PRIMARY KEY AUTOINCREMENT, forum_id VARCHAR, forum_title VARCHAR, forum_show_language_filter VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS fcm_message(id INTEGER PRIMARY KEY AUTOINCREMENT, fcm_target_user_id VARCHAR, fcm_unread_message VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS server_menu(id INTEGER PRIMARY KEY AUTOINCREMENT, server_menu_id VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS feedback_log(id INTEGER PRIMARY KEY AUTOINCREMENT, feedback_log_path VARCHAR, feedback_log_path_after_capture VARCHAR, feedback_log_url VARCHAR, feedback_log_size VARCHAR, feedback_log_thread_id VARCHAR, feedback_log_capture_notification_id VARCHAR, feedback_log_record_notification_id VARCHAR, feedback_log_upload_notification_id VARCHAR, feedback_log_stop_record_normal VARCHAR, feedback_log_submit_upload_background VARCHAR, feedback_log_upload_id VARCHAR, feedback_log_previous_upload_progress_notification VARCHAR, feedback_log_is_recording INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS search_history(id INTEGER PRIMARY KEY AUTOINCREMENT, search_history_word VARCHAR)");
        // onUpgrade only runs when the stored version is below 11, so this branch runs on every
        // upgrade. If feedback_log existed without the column, the CREATE above skipped it and the
        // ALTER adds the column. If feedback_log was just created, the column already exists, the
        // ALTER throws a duplicate-column error, and the catch logs it and carries on.
        if (oldVersion < 11) {
            try {
                db.execSQL("ALTER TABLE feedback_log ADD COLUMN feedback_log_is_recording INTEGER DEFAULT 0;");
                Log.e("DBHelper","add column ");
            } catch (Throwable e) {
                Log.e("DBHelper","add column fail.", e);
            }
        }
    }

    /**
     * Overriding with an empty body replaces SQLiteOpenHelper's default, which throws on a
     * downgrade. The schema is kept as it is.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
