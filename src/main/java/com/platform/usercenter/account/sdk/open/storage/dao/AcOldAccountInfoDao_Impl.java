package com.platform.usercenter.account.sdk.open.storage.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.platform.usercenter.account.sdk.open.storage.table.AcOldAccountInfo;

import java.util.Collections;
import java.util.List;

/**
 * Room-style DAO for user_tb (written in the form Room generates).
 */
public final class AcOldAccountInfoDao_Impl implements AcOldAccountInfoDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<AcOldAccountInfo> __insertionAdapterOfAcOldAccountInfo;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAccountById;

    public AcOldAccountInfoDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAcOldAccountInfo = new EntityInsertionAdapter<AcOldAccountInfo>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `user_tb` (`ssoid`, `primaryToken`, `refreshTicket`, `userName`, `country`, `isNeed2Bind`, `isNameModified`, `autoTokenExpirationTime`, `avatar`, `deviceId`, `accountName`, `alive`, `loginStatus`, `userTime`, `json`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final AcOldAccountInfo entity) {
                if (entity.getSsoid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getSsoid());
                }
                if (entity.getPrimaryToken() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getPrimaryToken());
                }
                if (entity.getRefreshTicket() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getRefreshTicket());
                }
                if (entity.getUserName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getUserName());
                }
                if (entity.getCountry() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCountry());
                }
                statement.bindLong(6, entity.getIsNeed2Bind());
                statement.bindLong(7, entity.getIsNameModified());
                statement.bindLong(8, entity.getAutoTokenExpirationTime());
                if (entity.getAvatar() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getAvatar());
                }
                if (entity.getDeviceId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getDeviceId());
                }
                if (entity.getAccountName() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getAccountName());
                }
                if (entity.getAlive() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getAlive());
                }
                if (entity.getLoginStatus() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getLoginStatus());
                }
                if (entity.getUserTime() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getUserTime());
                }
                if (entity.getJson() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getJson());
                }
            }
        };
        this.__preparedStmtOfDeleteAccountById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM user_tb WHERE ssoid = ?";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public AcOldAccountInfo syncDefaultQueryInfo(final String alive) {
        final String _sql = "SELECT * FROM user_tb WHERE alive = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (alive == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, alive);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfSsoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoid");
            final int _cursorIndexOfPrimaryToken = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryToken");
            final int _cursorIndexOfRefreshTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshTicket");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfIsNeed2Bind = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeed2Bind");
            final int _cursorIndexOfIsNameModified = CursorUtil.getColumnIndexOrThrow(_cursor, "isNameModified");
            final int _cursorIndexOfAutoTokenExpirationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "autoTokenExpirationTime");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
            final int _cursorIndexOfAlive = CursorUtil.getColumnIndexOrThrow(_cursor, "alive");
            final int _cursorIndexOfLoginStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "loginStatus");
            final int _cursorIndexOfUserTime = CursorUtil.getColumnIndexOrThrow(_cursor, "userTime");
            final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
            final AcOldAccountInfo _result;
            if (_cursor.moveToFirst()) {
                final AcOldAccountInfo _item = new AcOldAccountInfo();
                _item.setSsoid(_cursor.isNull(_cursorIndexOfSsoid) ? null : _cursor.getString(_cursorIndexOfSsoid));
                _item.setPrimaryToken(_cursor.isNull(_cursorIndexOfPrimaryToken) ? null : _cursor.getString(_cursorIndexOfPrimaryToken));
                _item.setRefreshTicket(_cursor.isNull(_cursorIndexOfRefreshTicket) ? null : _cursor.getString(_cursorIndexOfRefreshTicket));
                _item.setUserName(_cursor.isNull(_cursorIndexOfUserName) ? null : _cursor.getString(_cursorIndexOfUserName));
                _item.setCountry(_cursor.isNull(_cursorIndexOfCountry) ? null : _cursor.getString(_cursorIndexOfCountry));
                _item.setIsNeed2Bind(_cursor.getInt(_cursorIndexOfIsNeed2Bind));
                _item.setIsNameModified(_cursor.getInt(_cursorIndexOfIsNameModified));
                _item.setAutoTokenExpirationTime(_cursor.getLong(_cursorIndexOfAutoTokenExpirationTime));
                _item.setAvatar(_cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar));
                _item.setDeviceId(_cursor.isNull(_cursorIndexOfDeviceId) ? null : _cursor.getString(_cursorIndexOfDeviceId));
                _item.setAccountName(_cursor.isNull(_cursorIndexOfAccountName) ? null : _cursor.getString(_cursorIndexOfAccountName));
                _item.setAlive(_cursor.isNull(_cursorIndexOfAlive) ? null : _cursor.getString(_cursorIndexOfAlive));
                _item.setLoginStatus(_cursor.isNull(_cursorIndexOfLoginStatus) ? null : _cursor.getString(_cursorIndexOfLoginStatus));
                _item.setUserTime(_cursor.isNull(_cursorIndexOfUserTime) ? null : _cursor.getString(_cursorIndexOfUserTime));
                _item.setJson(_cursor.isNull(_cursorIndexOfJson) ? null : _cursor.getString(_cursorIndexOfJson));
                _result = _item;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteAccountById(final String ssoid) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccountById.acquire();
        if (ssoid == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, ssoid);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAccountById.release(_stmt);
        }
    }
}
