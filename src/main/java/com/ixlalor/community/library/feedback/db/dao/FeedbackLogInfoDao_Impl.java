/*
 * Stores, changes, looks up and removes FeedbackLogInfo rows in the feedback_log table through
 * Room. Each entity property is tied to one column by position, and the write adapters and the
 * read mappings use the same pairing, so a saved object reads back unchanged: logTag goes in
 * logPath, logPath in logPathAfterCapture, logType in threadId, logExtra in uploadNotificationId,
 * logIndex in logRecording, and uploaded in desensitization. Every write runs inside its own
 * transaction, and the pooled or shared statements are returned in finally blocks. Every method
 * asserts it is off the main thread before touching the database.
 */
package com.ixlalor.community.library.feedback.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixlalor.community.feedback.entity.FeedbackLogInfo;

import java.util.ArrayList;
import java.util.List;

public final class FeedbackLogInfoDao_Impl extends FeedbackLogInfoDao {
  /**
   * Database this DAO works on; it supplies the transactions, the thread check and the statements
   * for every method below.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement for insertLog; Room's adapter prepares it
   * against __db.
   */
  private final EntityInsertionAdapter<FeedbackLogInfo> __insertionAdapterOfFeedbackLogInfo;

  /**
   * Deletes one row by its id. deleteLog uses it, and the other entity fields play no part in the
   * match.
   */
  private final EntityDeletionOrUpdateAdapter<FeedbackLogInfo> __deletionAdapterOfFeedbackLogInfo;

  /**
   * Rewrites every column of the row whose id matches; updateLogs uses it.
   */
  private final EntityDeletionOrUpdateAdapter<FeedbackLogInfo> __updateAdapterOfFeedbackLogInfo;

  /**
   * Shared statement for deleteAllLogs. It only resets logRecording and does not remove rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearRecording;

  /**
   * Shared statement for deleteLogsByTag. It matches on the logPath column, which holds the
   * entity's logTag.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLogsByTag;

  /**
   * Shared statement for deleteLogsByType. It matches on the logPathAfterCapture column, which
   * holds the entity's logPath property, not logType.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLogsByType;

  /**
   * Shared statement for deleteLogsByAccount. It matches on the uploadNotificationId column, which
   * holds the entity's logExtra.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLogsByAccount;

  /**
   * Shared statement for deleteLogsByUser. It matches on the threadId column, which holds the
   * entity's logType.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLogsByUser;

  /**
   * Creates only the adapter and statement objects, with their SQL, and runs nothing against the
   * database; each write SQL is compiled on first use by the Room classes.
   */
  public FeedbackLogInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binding positions 1 to 15 must follow the column list in createQuery exactly, because the
    // values are matched by position, not by name.
    this.__insertionAdapterOfFeedbackLogInfo = new EntityInsertionAdapter<FeedbackLogInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL instead of 0 for id, so an entity whose logId is 0 carries no id
        // of its own. With OR REPLACE, an existing row that clashes on a unique key such as a
        // matching id is deleted and the new one takes its place, rather than the insert failing.
        return "INSERT OR REPLACE INTO `feedback_log` (`id`,`logPath`,`logPathAfterCapture`,`logUrl`,`logSize`,`threadId`,`captureNotificationId`,`recordNotificationId`,`uploadNotificationId`,`stopRecordNormal`,`submitUploadBackground`,`uploadId`,`previousUploadProgressNotification`,`logRecording`,`desensitization`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedbackLogInfo value) {
        // Each nullable String getter is bound as SQL NULL when null, because bindString is given
        // no null here.
        stmt.bindLong(1, value.getLogId());
        if (value.getLogTag() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLogTag());
        }
        if (value.getLogPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLogPath());
        }
        if (value.getLogTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogTime());
        }
        if (value.getLogLevel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLogLevel());
        }
        if (value.getLogType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLogType());
        }
        if (value.getLogMessage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLogMessage());
        }
        if (value.getLogSource() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLogSource());
        }
        if (value.getLogExtra() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLogExtra());
        }
        if (value.getEnabledFlag() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEnabledFlag());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStatus());
        }
        if (value.getLogRemark() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLogRemark());
        }
        if (value.getLogTitle() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLogTitle());
        }
        // logIndex is stored in the logRecording column, so the value written here is what
        // clearRecording-style updates and hasLogs compare with 1.
        stmt.bindLong(14, value.getLogIndex());
        final int _tmp;
        // The boolean goes in the desensitization column as an integer, true as 1 and false as 0.
        // The read side turns any non-zero value back into true.
        _tmp = value.getUploaded() ? 1 : 0;
        stmt.bindLong(15, _tmp);
      }
    };
    // The match is on id alone, so an entity whose id is in no row changes nothing and raises no
    // error.
    this.__deletionAdapterOfFeedbackLogInfo = new EntityDeletionOrUpdateAdapter<FeedbackLogInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `feedback_log` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedbackLogInfo value) {
        // Position 1 is the only placeholder, the id from the WHERE clause.
        stmt.bindLong(1, value.getLogId());
      }
    };
    // Positions 1 to 15 fill the SET list in the same order as the insert; position 16 is the id
    // for the WHERE clause.
    this.__updateAdapterOfFeedbackLogInfo = new EntityDeletionOrUpdateAdapter<FeedbackLogInfo>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT cancels this statement on a constraint violation, such as a new value
        // clashing with a unique column. Setting id to the same value as the WHERE id leaves the
        // key unchanged.
        return "UPDATE OR ABORT `feedback_log` SET `id` = ?,`logPath` = ?,`logPathAfterCapture` = ?,`logUrl` = ?,`logSize` = ?,`threadId` = ?,`captureNotificationId` = ?,`recordNotificationId` = ?,`uploadNotificationId` = ?,`stopRecordNormal` = ?,`submitUploadBackground` = ?,`uploadId` = ?,`previousUploadProgressNotification` = ?,`logRecording` = ?,`desensitization` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedbackLogInfo value) {
        // These bindings copy the insert's property-to-column pairing, so an update keeps each
        // field in the same column it was inserted into.
        stmt.bindLong(1, value.getLogId());
        if (value.getLogTag() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLogTag());
        }
        if (value.getLogPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLogPath());
        }
        if (value.getLogTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogTime());
        }
        if (value.getLogLevel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLogLevel());
        }
        if (value.getLogType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLogType());
        }
        if (value.getLogMessage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLogMessage());
        }
        if (value.getLogSource() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLogSource());
        }
        if (value.getLogExtra() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLogExtra());
        }
        if (value.getEnabledFlag() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEnabledFlag());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStatus());
        }
        if (value.getLogRemark() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLogRemark());
        }
        if (value.getLogTitle() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLogTitle());
        }
        stmt.bindLong(14, value.getLogIndex());
        final int _tmp;
        _tmp = value.getUploaded() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        // Binds the WHERE id a second time. This finds the row by the entity's current logId, and
        // with no match the update changes nothing.
        stmt.bindLong(16, value.getLogId());
      }
    };
    // Has no placeholders, so the same compiled statement can be run again without binding.
    this.__preparedStmtOfClearRecording = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose logRecording is exactly 1 change; rows holding 0 or any other value are
        // left as they are.
        final String _query = "update feedback_log set logRecording = 0 where logRecording = 1";
        return _query;
      }
    };
    // Each of these shared statements takes one String placeholder that the matching delete method
    // binds before running it.
    this.__preparedStmtOfDeleteLogsByTag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQL "= NULL" is never true, so a null tag binds NULL and deletes nothing.
        final String _query = "delete from feedback_log where logPath = ?";
        return _query;
      }
    };
    // Deletes every row whose logPathAfterCapture equals the argument, not only the first such
    // row.
    this.__preparedStmtOfDeleteLogsByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from feedback_log where logPathAfterCapture = ?";
        return _query;
      }
    };
    // Matches uploadNotificationId, the same column getLogByTime looks up.
    this.__preparedStmtOfDeleteLogsByAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from feedback_log where uploadNotificationId = ?";
        return _query;
      }
    };
    // Matches threadId, the same column getLogByKey looks up.
    this.__preparedStmtOfDeleteLogsByUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from feedback_log where threadId = ?";
        return _query;
      }
    };
  }

  /**
   * Writes one entity; the id rule and replace-on-conflict behaviour come from the insertion
   * adapter's SQL.
   */
  @Override
  public void insertLog(FeedbackLogInfo logInfo) {
    // Room throws if this runs on the main thread, unless the database was built to allow
    // main-thread queries.
    __db.assertNotMainThread();
    // The insert runs inside a transaction, so a failure rolls it back rather than leaving a
    // half-written change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedbackLogInfo.insert(logInfo);
      // Only reached when insert returned normally. If it is skipped, endTransaction rolls the
      // work back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when insert throws, so the transaction is always closed and the exception still
      // reaches the caller.
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id equals logInfo's logId; no other fields are compared.
   */
  @Override
  public void deleteLog(FeedbackLogInfo logInfo) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE once, returning the count of removed rows, which
      // is dropped here.
      __deletionAdapterOfFeedbackLogInfo.handle(logInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates any number of entities in one transaction, so either all of them are written or, if
   * one throws, none are.
   */
  @Override
  public void updateLogs(FeedbackLogInfo... logInfos) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the UPDATE once per array element; an empty array runs
      // nothing and still commits an empty transaction.
      __updateAdapterOfFeedbackLogInfo.handleMultiple(logInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Despite the method name, this removes no rows. It sets logRecording from 1 to 0 on every row
   * that holds 1, so hasLogs returns false afterwards.
   */
  @Override
  public void deleteAllLogs() {
    __db.assertNotMainThread();
    // acquire hands back the one shared compiled statement when it is free, or a new one
    // otherwise, so it must be paired with release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearRecording.acquire();
    __db.beginTransaction();
    try {
      // The number of rows changed is dropped; callers cannot tell whether any row was recording.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the shared statement is freed on both success and
      // failure, and the next caller can reuse it.
      __preparedStmtOfClearRecording.release(_stmt);
    }
  }

  /**
   * Deletes all rows whose logPath column, which holds the entity's logTag, equals tag.
   */
  @Override
  public void deleteLogsByTag(String tag) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLogsByTag.acquire();
    // The argument is bound before the transaction starts; binding needs no open transaction.
    if (tag == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, tag);
    }
    // The same begin, mark successful, end pattern as insertLog: a thrown exception rolls the
    // delete back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the statement so a later call can bind new arguments to it.
      __preparedStmtOfDeleteLogsByTag.release(_stmt);
    }
  }

  /**
   * Deletes every row whose logPathAfterCapture column, which holds the entity's logPath property,
   * equals logType. A null argument matches nothing.
   */
  @Override
  public void deleteLogsByType(String logType) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLogsByType.acquire();
    if (logType == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, logType);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLogsByType.release(_stmt);
    }
  }

  /**
   * Deletes every row whose uploadNotificationId column, which holds the entity's logExtra, equals
   * account. A null argument matches nothing.
   */
  @Override
  public void deleteLogsByAccount(String account) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLogsByAccount.acquire();
    if (account == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, account);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLogsByAccount.release(_stmt);
    }
  }

  /**
   * Deletes every row whose threadId column, which holds the entity's logType, equals user. A null
   * argument matches nothing.
   */
  @Override
  public void deleteLogsByUser(String user) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLogsByUser.acquire();
    if (user == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, user);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLogsByUser.release(_stmt);
    }
  }

  /**
   * Reads every row into a new list, in whatever order SQLite returns them, since the query has no
   * ORDER BY. An empty table gives an empty list, never null.
   */
  @Override
  public List<FeedbackLogInfo> getAllLogs() {
    final String _sql = "select * from feedback_log";
    // Takes a statement from Room's pool, sized for 0 bound arguments; it must be given back with
    // release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    // false asks Room not to copy the cursor into memory first, and null means the query cannot be
    // cancelled. This read runs outside any transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the order of columns in "select *" does not matter. A
      // column missing from the table makes this throw IllegalArgumentException.
      final int _cursorIndexOfLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLogPath = CursorUtil.getColumnIndexOrThrow(_cursor, "logPath");
      final int _cursorIndexOfLogTag = CursorUtil.getColumnIndexOrThrow(_cursor, "logPathAfterCapture");
      final int _cursorIndexOfLogTime = CursorUtil.getColumnIndexOrThrow(_cursor, "logUrl");
      final int _cursorIndexOfLogLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "logSize");
      final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
      final int _cursorIndexOfLogMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "captureNotificationId");
      final int _cursorIndexOfLogSource = CursorUtil.getColumnIndexOrThrow(_cursor, "recordNotificationId");
      final int _cursorIndexOfLogExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadNotificationId");
      final int _cursorIndexOfEnabledFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "stopRecordNormal");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "submitUploadBackground");
      final int _cursorIndexOfLogRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadId");
      final int _cursorIndexOfLogTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "previousUploadProgressNotification");
      final int _cursorIndexOfLogIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "logRecording");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "desensitization");
      // getCount presizes the list to the row count, so it is not resized while rows are added.
      final List<FeedbackLogInfo> _result = new ArrayList<FeedbackLogInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FeedbackLogInfo _item;
        _item = new FeedbackLogInfo();
        final int _tmpLogId;
        _tmpLogId = _cursor.getInt(_cursorIndexOfLogId);
        _item.setLogId(_tmpLogId);
        final String _tmpLogTag;
        // The logPath column feeds setLogTag, mirroring the insert, which wrote logTag into that
        // column; the misleading index names are only labels for column positions.
        _tmpLogTag = _cursor.getString(_cursorIndexOfLogPath);
        _item.setLogTag(_tmpLogTag);
        final String _tmpLogPath;
        // In the same way, logPathAfterCapture feeds setLogPath. Each pairing below matches the
        // insert's binding positions one for one.
        _tmpLogPath = _cursor.getString(_cursorIndexOfLogTag);
        _item.setLogPath(_tmpLogPath);
        final String _tmpLogTime;
        _tmpLogTime = _cursor.getString(_cursorIndexOfLogTime);
        _item.setLogTime(_tmpLogTime);
        final String _tmpLogLevel;
        _tmpLogLevel = _cursor.getString(_cursorIndexOfLogLevel);
        _item.setLogLevel(_tmpLogLevel);
        final String _tmpLogType;
        _tmpLogType = _cursor.getString(_cursorIndexOfLogType);
        _item.setLogType(_tmpLogType);
        final String _tmpLogMessage;
        _tmpLogMessage = _cursor.getString(_cursorIndexOfLogMessage);
        _item.setLogMessage(_tmpLogMessage);
        final String _tmpLogSource;
        _tmpLogSource = _cursor.getString(_cursorIndexOfLogSource);
        _item.setLogSource(_tmpLogSource);
        final String _tmpLogExtra;
        _tmpLogExtra = _cursor.getString(_cursorIndexOfLogExtra);
        _item.setLogExtra(_tmpLogExtra);
        final String _tmpEnabledFlag;
        _tmpEnabledFlag = _cursor.getString(_cursorIndexOfEnabledFlag);
        _item.setEnabledFlag(_tmpEnabledFlag);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpLogRemark;
        _tmpLogRemark = _cursor.getString(_cursorIndexOfLogRemark);
        _item.setLogRemark(_tmpLogRemark);
        final String _tmpLogTitle;
        _tmpLogTitle = _cursor.getString(_cursorIndexOfLogTitle);
        _item.setLogTitle(_tmpLogTitle);
        final int _tmpLogIndex;
        // getInt returns 0 for a NULL logRecording value, so such a row reads back with logIndex
        // 0.
        _tmpLogIndex = _cursor.getInt(_cursorIndexOfLogIndex);
        _item.setLogIndex(_tmpLogIndex);
        final boolean _tmpUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploaded);
        // Any non-zero integer counts as true. For example, a stored 1 or 2 gives uploaded true,
        // and 0 or NULL gives false.
        _tmpUploaded = _tmp != 0;
        _item.setUploaded(_tmpUploaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor before releasing the pooled statement, on every path including a thrown
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one row by the uploadNotificationId column, which holds the entity's logExtra, even
   * though the parameter is called logTime.
   */
  @Override
  public FeedbackLogInfo getLogByTime(String logTime) {
    // Only one placeholder, so the statement is acquired with an argument count of 1.
    final String _sql = "select * from feedback_log where uploadNotificationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (logTime == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, logTime);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLogPath = CursorUtil.getColumnIndexOrThrow(_cursor, "logPath");
      final int _cursorIndexOfLogTag = CursorUtil.getColumnIndexOrThrow(_cursor, "logPathAfterCapture");
      final int _cursorIndexOfLogTime = CursorUtil.getColumnIndexOrThrow(_cursor, "logUrl");
      final int _cursorIndexOfLogLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "logSize");
      final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
      final int _cursorIndexOfLogMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "captureNotificationId");
      final int _cursorIndexOfLogSource = CursorUtil.getColumnIndexOrThrow(_cursor, "recordNotificationId");
      final int _cursorIndexOfLogExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadNotificationId");
      final int _cursorIndexOfEnabledFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "stopRecordNormal");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "submitUploadBackground");
      final int _cursorIndexOfLogRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadId");
      final int _cursorIndexOfLogTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "previousUploadProgressNotification");
      final int _cursorIndexOfLogIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "logRecording");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "desensitization");
      final FeedbackLogInfo _result;
      // Only the first row is read. If several rows match, which one comes first is not fixed
      // because there is no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new FeedbackLogInfo();
        final int _tmpLogId;
        _tmpLogId = _cursor.getInt(_cursorIndexOfLogId);
        _result.setLogId(_tmpLogId);
        final String _tmpLogTag;
        _tmpLogTag = _cursor.getString(_cursorIndexOfLogPath);
        _result.setLogTag(_tmpLogTag);
        final String _tmpLogPath;
        _tmpLogPath = _cursor.getString(_cursorIndexOfLogTag);
        _result.setLogPath(_tmpLogPath);
        final String _tmpLogTime;
        _tmpLogTime = _cursor.getString(_cursorIndexOfLogTime);
        _result.setLogTime(_tmpLogTime);
        final String _tmpLogLevel;
        _tmpLogLevel = _cursor.getString(_cursorIndexOfLogLevel);
        _result.setLogLevel(_tmpLogLevel);
        final String _tmpLogType;
        _tmpLogType = _cursor.getString(_cursorIndexOfLogType);
        _result.setLogType(_tmpLogType);
        final String _tmpLogMessage;
        _tmpLogMessage = _cursor.getString(_cursorIndexOfLogMessage);
        _result.setLogMessage(_tmpLogMessage);
        final String _tmpLogSource;
        _tmpLogSource = _cursor.getString(_cursorIndexOfLogSource);
        _result.setLogSource(_tmpLogSource);
        final String _tmpLogExtra;
        _tmpLogExtra = _cursor.getString(_cursorIndexOfLogExtra);
        _result.setLogExtra(_tmpLogExtra);
        final String _tmpEnabledFlag;
        _tmpEnabledFlag = _cursor.getString(_cursorIndexOfEnabledFlag);
        _result.setEnabledFlag(_tmpEnabledFlag);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpLogRemark;
        _tmpLogRemark = _cursor.getString(_cursorIndexOfLogRemark);
        _result.setLogRemark(_tmpLogRemark);
        final String _tmpLogTitle;
        _tmpLogTitle = _cursor.getString(_cursorIndexOfLogTitle);
        _result.setLogTitle(_tmpLogTitle);
        final int _tmpLogIndex;
        _tmpLogIndex = _cursor.getInt(_cursorIndexOfLogIndex);
        _result.setLogIndex(_tmpLogIndex);
        final boolean _tmpUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp != 0;
        _result.setUploaded(_tmpUploaded);
      } else {
        // No matching row, or a null argument, which never equals anything in SQL, gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose logPathAfterCapture column, which holds the entity's logPath
   * property, equals logType, or null when none match.
   */
  @Override
  public FeedbackLogInfo getLogByOrderId(String logType) {
    // The column mapping below is the same as in getAllLogs, applied to a single row.
    final String _sql = "select * from feedback_log where logPathAfterCapture = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (logType == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, logType);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLogPath = CursorUtil.getColumnIndexOrThrow(_cursor, "logPath");
      final int _cursorIndexOfLogTag = CursorUtil.getColumnIndexOrThrow(_cursor, "logPathAfterCapture");
      final int _cursorIndexOfLogTime = CursorUtil.getColumnIndexOrThrow(_cursor, "logUrl");
      final int _cursorIndexOfLogLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "logSize");
      final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
      final int _cursorIndexOfLogMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "captureNotificationId");
      final int _cursorIndexOfLogSource = CursorUtil.getColumnIndexOrThrow(_cursor, "recordNotificationId");
      final int _cursorIndexOfLogExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadNotificationId");
      final int _cursorIndexOfEnabledFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "stopRecordNormal");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "submitUploadBackground");
      final int _cursorIndexOfLogRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadId");
      final int _cursorIndexOfLogTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "previousUploadProgressNotification");
      final int _cursorIndexOfLogIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "logRecording");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "desensitization");
      final FeedbackLogInfo _result;
      if(_cursor.moveToFirst()) {
        _result = new FeedbackLogInfo();
        final int _tmpLogId;
        _tmpLogId = _cursor.getInt(_cursorIndexOfLogId);
        _result.setLogId(_tmpLogId);
        final String _tmpLogTag;
        _tmpLogTag = _cursor.getString(_cursorIndexOfLogPath);
        _result.setLogTag(_tmpLogTag);
        final String _tmpLogPath;
        _tmpLogPath = _cursor.getString(_cursorIndexOfLogTag);
        _result.setLogPath(_tmpLogPath);
        final String _tmpLogTime;
        _tmpLogTime = _cursor.getString(_cursorIndexOfLogTime);
        _result.setLogTime(_tmpLogTime);
        final String _tmpLogLevel;
        _tmpLogLevel = _cursor.getString(_cursorIndexOfLogLevel);
        _result.setLogLevel(_tmpLogLevel);
        final String _tmpLogType;
        _tmpLogType = _cursor.getString(_cursorIndexOfLogType);
        _result.setLogType(_tmpLogType);
        final String _tmpLogMessage;
        _tmpLogMessage = _cursor.getString(_cursorIndexOfLogMessage);
        _result.setLogMessage(_tmpLogMessage);
        final String _tmpLogSource;
        _tmpLogSource = _cursor.getString(_cursorIndexOfLogSource);
        _result.setLogSource(_tmpLogSource);
        final String _tmpLogExtra;
        _tmpLogExtra = _cursor.getString(_cursorIndexOfLogExtra);
        _result.setLogExtra(_tmpLogExtra);
        final String _tmpEnabledFlag;
        _tmpEnabledFlag = _cursor.getString(_cursorIndexOfEnabledFlag);
        _result.setEnabledFlag(_tmpEnabledFlag);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpLogRemark;
        _tmpLogRemark = _cursor.getString(_cursorIndexOfLogRemark);
        _result.setLogRemark(_tmpLogRemark);
        final String _tmpLogTitle;
        _tmpLogTitle = _cursor.getString(_cursorIndexOfLogTitle);
        _result.setLogTitle(_tmpLogTitle);
        final int _tmpLogIndex;
        _tmpLogIndex = _cursor.getInt(_cursorIndexOfLogIndex);
        _result.setLogIndex(_tmpLogIndex);
        final boolean _tmpUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp != 0;
        _result.setUploaded(_tmpUploaded);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose logPath column, which holds the entity's logTag, equals tag. It
   * pairs with deleteLogsByTag, which matches the same column.
   */
  @Override
  public FeedbackLogInfo getLogById(String tag) {
    // Despite the method name, the match is on logPath, not on the numeric id column.
    final String _sql = "select * from feedback_log where logPath = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (tag == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, tag);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLogPath = CursorUtil.getColumnIndexOrThrow(_cursor, "logPath");
      final int _cursorIndexOfLogTag = CursorUtil.getColumnIndexOrThrow(_cursor, "logPathAfterCapture");
      final int _cursorIndexOfLogTime = CursorUtil.getColumnIndexOrThrow(_cursor, "logUrl");
      final int _cursorIndexOfLogLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "logSize");
      final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
      final int _cursorIndexOfLogMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "captureNotificationId");
      final int _cursorIndexOfLogSource = CursorUtil.getColumnIndexOrThrow(_cursor, "recordNotificationId");
      final int _cursorIndexOfLogExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadNotificationId");
      final int _cursorIndexOfEnabledFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "stopRecordNormal");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "submitUploadBackground");
      final int _cursorIndexOfLogRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadId");
      final int _cursorIndexOfLogTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "previousUploadProgressNotification");
      final int _cursorIndexOfLogIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "logRecording");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "desensitization");
      final FeedbackLogInfo _result;
      if(_cursor.moveToFirst()) {
        _result = new FeedbackLogInfo();
        final int _tmpLogId;
        _tmpLogId = _cursor.getInt(_cursorIndexOfLogId);
        _result.setLogId(_tmpLogId);
        final String _tmpLogTag;
        _tmpLogTag = _cursor.getString(_cursorIndexOfLogPath);
        _result.setLogTag(_tmpLogTag);
        final String _tmpLogPath;
        _tmpLogPath = _cursor.getString(_cursorIndexOfLogTag);
        _result.setLogPath(_tmpLogPath);
        final String _tmpLogTime;
        _tmpLogTime = _cursor.getString(_cursorIndexOfLogTime);
        _result.setLogTime(_tmpLogTime);
        final String _tmpLogLevel;
        _tmpLogLevel = _cursor.getString(_cursorIndexOfLogLevel);
        _result.setLogLevel(_tmpLogLevel);
        final String _tmpLogType;
        _tmpLogType = _cursor.getString(_cursorIndexOfLogType);
        _result.setLogType(_tmpLogType);
        final String _tmpLogMessage;
        _tmpLogMessage = _cursor.getString(_cursorIndexOfLogMessage);
        _result.setLogMessage(_tmpLogMessage);
        final String _tmpLogSource;
        _tmpLogSource = _cursor.getString(_cursorIndexOfLogSource);
        _result.setLogSource(_tmpLogSource);
        final String _tmpLogExtra;
        _tmpLogExtra = _cursor.getString(_cursorIndexOfLogExtra);
        _result.setLogExtra(_tmpLogExtra);
        final String _tmpEnabledFlag;
        _tmpEnabledFlag = _cursor.getString(_cursorIndexOfEnabledFlag);
        _result.setEnabledFlag(_tmpEnabledFlag);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpLogRemark;
        _tmpLogRemark = _cursor.getString(_cursorIndexOfLogRemark);
        _result.setLogRemark(_tmpLogRemark);
        final String _tmpLogTitle;
        _tmpLogTitle = _cursor.getString(_cursorIndexOfLogTitle);
        _result.setLogTitle(_tmpLogTitle);
        final int _tmpLogIndex;
        _tmpLogIndex = _cursor.getInt(_cursorIndexOfLogIndex);
        _result.setLogIndex(_tmpLogIndex);
        final boolean _tmpUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp != 0;
        _result.setUploaded(_tmpUploaded);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose threadId column, which holds the entity's logType, equals account,
   * or null when none match. deleteLogsByUser removes rows by the same column.
   */
  @Override
  public FeedbackLogInfo getLogByKey(String account) {
    // A null account binds NULL and therefore always returns null.
    final String _sql = "select * from feedback_log where threadId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (account == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, account);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLogPath = CursorUtil.getColumnIndexOrThrow(_cursor, "logPath");
      final int _cursorIndexOfLogTag = CursorUtil.getColumnIndexOrThrow(_cursor, "logPathAfterCapture");
      final int _cursorIndexOfLogTime = CursorUtil.getColumnIndexOrThrow(_cursor, "logUrl");
      final int _cursorIndexOfLogLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "logSize");
      final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
      final int _cursorIndexOfLogMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "captureNotificationId");
      final int _cursorIndexOfLogSource = CursorUtil.getColumnIndexOrThrow(_cursor, "recordNotificationId");
      final int _cursorIndexOfLogExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadNotificationId");
      final int _cursorIndexOfEnabledFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "stopRecordNormal");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "submitUploadBackground");
      final int _cursorIndexOfLogRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadId");
      final int _cursorIndexOfLogTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "previousUploadProgressNotification");
      final int _cursorIndexOfLogIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "logRecording");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "desensitization");
      final FeedbackLogInfo _result;
      if(_cursor.moveToFirst()) {
        _result = new FeedbackLogInfo();
        final int _tmpLogId;
        _tmpLogId = _cursor.getInt(_cursorIndexOfLogId);
        _result.setLogId(_tmpLogId);
        final String _tmpLogTag;
        _tmpLogTag = _cursor.getString(_cursorIndexOfLogPath);
        _result.setLogTag(_tmpLogTag);
        final String _tmpLogPath;
        _tmpLogPath = _cursor.getString(_cursorIndexOfLogTag);
        _result.setLogPath(_tmpLogPath);
        final String _tmpLogTime;
        _tmpLogTime = _cursor.getString(_cursorIndexOfLogTime);
        _result.setLogTime(_tmpLogTime);
        final String _tmpLogLevel;
        _tmpLogLevel = _cursor.getString(_cursorIndexOfLogLevel);
        _result.setLogLevel(_tmpLogLevel);
        final String _tmpLogType;
        _tmpLogType = _cursor.getString(_cursorIndexOfLogType);
        _result.setLogType(_tmpLogType);
        final String _tmpLogMessage;
        _tmpLogMessage = _cursor.getString(_cursorIndexOfLogMessage);
        _result.setLogMessage(_tmpLogMessage);
        final String _tmpLogSource;
        _tmpLogSource = _cursor.getString(_cursorIndexOfLogSource);
        _result.setLogSource(_tmpLogSource);
        final String _tmpLogExtra;
        _tmpLogExtra = _cursor.getString(_cursorIndexOfLogExtra);
        _result.setLogExtra(_tmpLogExtra);
        final String _tmpEnabledFlag;
        _tmpEnabledFlag = _cursor.getString(_cursorIndexOfEnabledFlag);
        _result.setEnabledFlag(_tmpEnabledFlag);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpLogRemark;
        _tmpLogRemark = _cursor.getString(_cursorIndexOfLogRemark);
        _result.setLogRemark(_tmpLogRemark);
        final String _tmpLogTitle;
        _tmpLogTitle = _cursor.getString(_cursorIndexOfLogTitle);
        _result.setLogTitle(_tmpLogTitle);
        final int _tmpLogIndex;
        _tmpLogIndex = _cursor.getInt(_cursorIndexOfLogIndex);
        _result.setLogIndex(_tmpLogIndex);
        final boolean _tmpUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp != 0;
        _result.setUploaded(_tmpUploaded);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports whether any row is marked recording, meaning its logRecording column, and so the
   * entity's logIndex, equals 1.
   */
  @Override
  public boolean hasLogs() {
    // count(id) skips rows whose id is NULL. For example, two recording rows give 2, so the result
    // is true; after deleteAllLogs resets them it gives 0, and the result is false.
    final String _sql = "select count(id) from feedback_log where logRecording = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // An aggregate with no GROUP BY returns exactly one row, so the false branch only runs if no
      // row comes back at all.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        // Reads column 0 by position, because the count column has no name to look up.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
