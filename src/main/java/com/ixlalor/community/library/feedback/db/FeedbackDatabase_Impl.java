/*
 * Sets up the Room database for the single `feedback_log` table. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates, drops, migrates and checks that table, then passes the
 * callback to the configured SQLite open-helper factory. When the database opens, onOpen stores
 * the handle and starts the invalidation tracker from createInvalidationTracker, which watches
 * only `feedback_log`. clearAllTables empties the table inside a transaction and then compacts the
 * file. feedbackLogInfoDao lazily creates one shared DAO bound to this database.
 */
package com.ixlalor.community.library.feedback.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixlalor.community.library.feedback.db.dao.FeedbackLogInfoDao;
import com.ixlalor.community.library.feedback.db.dao.FeedbackLogInfoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class FeedbackDatabase_Impl extends FeedbackDatabase {
  /**
   * Volatile so that threads reading the DAO without the lock see it fully built once it is
   * published inside the synchronized block.
   */
  private volatile FeedbackLogInfoDao feedbackLogInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 2 goes to the delegate, and RoomOpenHelper compares the stored identity hash
    // with the strings passed at the end of this call to decide whether to open, migrate or fail.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column list and the NOT NULL flags must match onValidateSchema exactly, or the check
        // after a migration reports a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feedback_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `logPath` TEXT NOT NULL, `logPathAfterCapture` TEXT NOT NULL, `logUrl` TEXT NOT NULL, `logSize` TEXT NOT NULL, `threadId` TEXT NOT NULL, `captureNotificationId` TEXT NOT NULL, `recordNotificationId` TEXT NOT NULL, `uploadNotificationId` TEXT NOT NULL, `stopRecordNormal` TEXT NOT NULL, `submitUploadBackground` TEXT NOT NULL, `uploadId` TEXT NOT NULL, `previousUploadProgressNotification` TEXT NOT NULL, `logRecording` INTEGER NOT NULL, `desensitization` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so writing the hash again
        // overwrites it instead of adding rows.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1b608e961700c3c2dd85aecc1678aa24')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `feedback_log`");
        // mCallbacks is null when no callbacks were registered, so each hook checks it before
        // looping.
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before the tracker is set up, because tracker setup and the
        // callbacks work through this database.
        mDatabase = _db;
        FeedbackDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers after a migration; this schema declares no FTS
        // tables, so there is normally nothing to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected shape has fifteen columns, all non-null with no default; only `id` has
        // primary-key position 1.
        final HashMap<String, TableInfo.Column> _columnsFeedbackLog = new HashMap<String, TableInfo.Column>(15);
        _columnsFeedbackLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackLog.put("logPath", new TableInfo.Column("logPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackLog.put("logPathAfterCapture", new TableInfo.Column("logPathAfterCapture", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackLog.put("logUrl", new TableInfo.Column("logUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackLog.put("logSize", new TableInfo.Column("logSize", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackLog.put("threadId", new TableInfo.Column("threadId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackLog.put("captureNotificationId", new TableInfo.Column("captureNotificationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackLog.put("recordNotificationId", new TableInfo.Column("recordNotificationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackLog.put("uploadNotificationId", new TableInfo.Column("uploadNotificationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackLog.put("stopRecordNormal", new TableInfo.Column("stopRecordNormal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackLog.put("submitUploadBackground", new TableInfo.Column("submitUploadBackground", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackLog.put("uploadId", new TableInfo.Column("uploadId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackLog.put("previousUploadProgressNotification", new TableInfo.Column("previousUploadProgressNotification", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackLog.put("logRecording", new TableInfo.Column("logRecording", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackLog.put("desensitization", new TableInfo.Column("desensitization", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedbackLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedbackLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedbackLog = new TableInfo("feedback_log", _columnsFeedbackLog, _foreignKeysFeedbackLog, _indicesFeedbackLog);
        // Reads the table as it exists on disk. equals compares columns, foreign keys and indices,
        // so an extra index or a nullable column fails validation.
        final TableInfo _existingFeedbackLog = TableInfo.read(_db, "feedback_log");
        if (! _infoFeedbackLog.equals(_existingFeedbackLog)) {
          // The failure message prints both the expected and the found table descriptions, so a
          // migration mismatch can be diagnosed from the error text alone.
          return new RoomOpenHelper.ValidationResult(false, "feedback_log(com.ixlalor.community.feedback.entity.FeedbackLogInfo).\n"
                  + " Expected:\n" + _infoFeedbackLog + "\n"
                  + " Found:\n" + _existingFeedbackLog);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1b608e961700c3c2dd85aecc1678aa24", "e50c2842db611fbd18564eab338bbd65");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are mapped, so only changes to `feedback_log` notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "feedback_log");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the delete, the checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // If the delete throws, setTransactionSuccessful is skipped, and endTransaction in the
      // finally block then rolls the delete back.
      _db.execSQL("DELETE FROM `feedback_log`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint copies the write-ahead log into the main file before VACUUM, so the freed
      // pages can be reclaimed. VACUUM is skipped while an outer transaction is still open,
      // because SQLite does not allow it inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FeedbackLogInfoDao feedbackLogInfoDao() {
    // Once the DAO exists, it is returned without locking. The second null check inside the lock
    // stops two racing threads from each creating an instance.
    if (feedbackLogInfoDao != null) {
      return feedbackLogInfoDao;
    } else {
      synchronized(this) {
        if(feedbackLogInfoDao == null) {
          feedbackLogInfoDao = new FeedbackLogInfoDao_Impl(this);
        }
        return feedbackLogInfoDao;
      }
    }
  }
}
