package com.platform.usercenter.account.sdk.open.storage.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-style DAO for ac_open_account_token_tb (written in the form Room generates).
 */
public final class AcOpenAccountTokenDao_Impl implements AcOpenAccountTokenDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<AcOpenAccountToken> __insertionAdapterOfAcOpenAccountToken;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public AcOpenAccountTokenDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAcOpenAccountToken = new EntityInsertionAdapter<AcOpenAccountToken>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ac_open_account_token_tb` (`ssoid`, `idToken`, `accessToken`, `refreshToken`, `secondaryToken`, `primaryToken`, `refreshTicket`, `deviceId`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final AcOpenAccountToken entity) {
                if (entity.getSsoid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getSsoid());
                }
                if (entity.getIdToken() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getIdToken());
                }
                if (entity.getAccessToken() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAccessToken());
                }
                if (entity.getRefreshToken() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getRefreshToken());
                }
                if (entity.getSecondaryToken() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getSecondaryToken());
                }
                if (entity.getPrimaryToken() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPrimaryToken());
                }
                if (entity.getRefreshTicket() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getRefreshTicket());
                }
                if (entity.getDeviceId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getDeviceId());
                }
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM ac_open_account_token_tb";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<AcOpenAccountToken> syncQueryAccountToken() {
        final String _sql = "SELECT * FROM ac_open_account_token_tb";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfSsoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoid");
            final int _cursorIndexOfIdToken = CursorUtil.getColumnIndexOrThrow(_cursor, "idToken");
            final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
            final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
            final int _cursorIndexOfSecondaryToken = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryToken");
            final int _cursorIndexOfPrimaryToken = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryToken");
            final int _cursorIndexOfRefreshTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshTicket");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final List<AcOpenAccountToken> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AcOpenAccountToken _item = new AcOpenAccountToken();
                _item.setSsoid(_cursor.isNull(_cursorIndexOfSsoid) ? null : _cursor.getString(_cursorIndexOfSsoid));
                _item.setIdToken(_cursor.isNull(_cursorIndexOfIdToken) ? null : _cursor.getString(_cursorIndexOfIdToken));
                _item.setAccessToken(_cursor.isNull(_cursorIndexOfAccessToken) ? null : _cursor.getString(_cursorIndexOfAccessToken));
                _item.setRefreshToken(_cursor.isNull(_cursorIndexOfRefreshToken) ? null : _cursor.getString(_cursorIndexOfRefreshToken));
                _item.setSecondaryToken(_cursor.isNull(_cursorIndexOfSecondaryToken) ? null : _cursor.getString(_cursorIndexOfSecondaryToken));
                _item.setPrimaryToken(_cursor.isNull(_cursorIndexOfPrimaryToken) ? null : _cursor.getString(_cursorIndexOfPrimaryToken));
                _item.setRefreshTicket(_cursor.isNull(_cursorIndexOfRefreshTicket) ? null : _cursor.getString(_cursorIndexOfRefreshTicket));
                _item.setDeviceId(_cursor.isNull(_cursorIndexOfDeviceId) ? null : _cursor.getString(_cursorIndexOfDeviceId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void delete() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public void insert(final AcOpenAccountToken data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAcOpenAccountToken.insert(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
