package net.ixlalor.forums.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import net.ixlalor.forums.entity.FeedbackLogEntity;
import net.ixlalor.forums.storage.database.DBManager;

/**
 * Reads and writes the feedback_log table (made by DBHelper); a row is found by its log path
 * without the file extension (the log name).
 */
public class FeedbackLogDao {
    private static final String TABLE = "feedback_log";
    private static final String WHERE_LOG_NAME = "feedback_log_path = ?";
    private static volatile FeedbackLogDao instance;
    private final DBManager dbManager;

    private FeedbackLogDao(Context context) {
        dbManager = DBManager.getInstance(context);
    }

    public static FeedbackLogDao getInstance(Context context) {
        if (instance == null) {
            synchronized (FeedbackLogDao.class) {
                if (instance == null) {
                    instance = new FeedbackLogDao(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public long insert(FeedbackLogEntity entity) {
        return dbManager.insert3(TABLE, toValues(entity));
    }

    public FeedbackLogEntity queryByLogName(String logName) {
        Cursor cursor = dbManager.query3(TABLE, null, WHERE_LOG_NAME, new String[]{logName});
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            FeedbackLogEntity entity = new FeedbackLogEntity();
            entity.setLogPath(string(cursor, "feedback_log_path"));
            entity.setLogPathAfterCapture(string(cursor, "feedback_log_path_after_capture"));
            entity.setLogUrl(string(cursor, "feedback_log_url"));
            entity.setLogSize(string(cursor, "feedback_log_size"));
            entity.setThreadId(string(cursor, "feedback_log_thread_id"));
            entity.setCaptureNotificationId(string(cursor, "feedback_log_capture_notification_id"));
            entity.setRecordNotificationId(string(cursor, "feedback_log_record_notification_id"));
            entity.setUploadNotificationId(string(cursor, "feedback_log_upload_notification_id"));
            entity.setStopRecordNormal(string(cursor, "feedback_log_stop_record_normal"));
            entity.setSubmitUploadBackground(string(cursor, "feedback_log_submit_upload_background"));
            entity.setUploadId(string(cursor, "feedback_log_upload_id"));
            entity.setPreviousUploadProgressNotification(string(cursor, "feedback_log_previous_upload_progress_notification"));
            entity.setIsLogRecording(cursor.getInt(cursor.getColumnIndexOrThrow("feedback_log_is_recording")));
            return entity;
        } finally {
            cursor.close();
        }
    }

    public int update(FeedbackLogEntity entity, String logName) {
        return dbManager.update2(TABLE, toValues(entity), WHERE_LOG_NAME, new String[]{logName});
    }

    public int delete(String logName) {
        return dbManager.delete2(TABLE, WHERE_LOG_NAME, new String[]{logName});
    }

    private static String string(Cursor cursor, String column) {
        String value = cursor.getString(cursor.getColumnIndexOrThrow(column));
        return value == null ? "" : value;
    }

    private static ContentValues toValues(FeedbackLogEntity entity) {
        ContentValues values = new ContentValues();
        values.put("feedback_log_path", entity.getLogPath());
        values.put("feedback_log_path_after_capture", entity.getLogPathAfterCapture());
        values.put("feedback_log_url", entity.getLogUrl());
        values.put("feedback_log_size", entity.getLogSize());
        values.put("feedback_log_thread_id", entity.getThreadId());
        values.put("feedback_log_capture_notification_id", entity.getCaptureNotificationId());
        values.put("feedback_log_record_notification_id", entity.getRecordNotificationId());
        values.put("feedback_log_upload_notification_id", entity.getUploadNotificationId());
        values.put("feedback_log_stop_record_normal", entity.getStopRecordNormal());
        values.put("feedback_log_submit_upload_background", entity.getSubmitUploadBackground());
        values.put("feedback_log_upload_id", entity.getUploadId());
        values.put("feedback_log_previous_upload_progress_notification", entity.getPreviousUploadProgressNotification());
        values.put("feedback_log_is_recording", entity.getIsLogRecording());
        return values;
    }
}
