/*
 * Stores and reads which medals a user has viewed through Room: each insert runs in its own
 * transaction, and the lookup maps every row for one user into MedalViewed objects.
 */
package net.ixlalor.forums.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import net.ixlalor.forums.entity.MedalViewed;

public final class MedalViewedDao_Impl implements MedalViewedDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MedalViewed> __insertionAdapterOfMedalViewed;

  public MedalViewedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMedalViewed = new EntityInsertionAdapter<MedalViewed>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a medalId of 0 into NULL, so SQLite assigns the next key instead of storing
        // 0; OR REPLACE overwrites a row whose medalId already exists.
        return "INSERT OR REPLACE INTO `MedalViewed` (`medalId`,`userId`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MedalViewed value) {
        stmt.bindLong(1, value.getMedalId());
        stmt.bindLong(2, value.getUserId());
      }
    };
  }

  @Override
  public void insertViewedMedal(MedalViewed medal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failure before setTransactionSuccessful makes endTransaction roll the insert back.
      __insertionAdapterOfMedalViewed.insert(medal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MedalViewed> loadViewedMedals(int userId) {
    final String _sql = "select * from MedalViewed where userId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The userId is bound as the single argument instead of being joined into the SQL text.
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the result lacks the column, rather than reading from a wrong index.
      final int _cursorIndexOfMedalId = CursorUtil.getColumnIndexOrThrow(_cursor, "medalId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      // The cursor's row count only presizes the list.
      final List<MedalViewed> _result = new ArrayList<MedalViewed>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MedalViewed _item;
        final int _tmpMedalId;
        _tmpMedalId = _cursor.getInt(_cursorIndexOfMedalId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _item = new MedalViewed(_tmpMedalId,_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor must be closed and the statement released back to Room's pool even when mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
