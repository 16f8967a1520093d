package com.platform.usercenter.account.sdk.open.storage.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAuthToken;

import java.util.Collections;
import java.util.List;

/**
 * Room-style DAO for ac_open_auth_token_tb (written in the form Room generates).
 */
public final class AcOpenAuthTokenDao_Impl implements AcOpenAuthTokenDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<AcOpenAuthToken> __insertionAdapterOfAcOpenAuthToken;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public AcOpenAuthTokenDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAcOpenAuthToken = new EntityInsertionAdapter<AcOpenAuthToken>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ac_open_auth_token_tb` (`appId`, `idToken`, `accessToken`, `refreshToken`, `pkgSign`, `deviceId`, `accessTokenExp`, `refreshTokenExp`, `accessTokenRfAdv`, `refreshTokenRfAdv`, `id`, `brand`, `country`, `idc`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final AcOpenAuthToken entity) {
                if (entity.getAppId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getAppId());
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
                if (entity.getPkgSign() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getPkgSign());
                }
                if (entity.getDeviceId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getDeviceId());
                }
                statement.bindLong(7, entity.getAccessTokenExp());
                statement.bindLong(8, entity.getRefreshTokenExp());
                statement.bindLong(9, entity.getAccessTokenRfAdv());
                statement.bindLong(10, entity.getRefreshTokenRfAdv());
                if (entity.getId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getId());
                }
                if (entity.getBrand() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getBrand());
                }
                if (entity.getCountry() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getCountry());
                }
                if (entity.getIdc() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getIdc());
                }
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM ac_open_auth_token_tb";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public AcOpenAuthToken syncQueryAuthTokenByAppId(final String appId) {
        final String _sql = "SELECT * FROM ac_open_auth_token_tb WHERE appId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (appId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, appId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
            final int _cursorIndexOfIdToken = CursorUtil.getColumnIndexOrThrow(_cursor, "idToken");
            final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
            final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
            final int _cursorIndexOfPkgSign = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgSign");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfAccessTokenExp = CursorUtil.getColumnIndexOrThrow(_cursor, "accessTokenExp");
            final int _cursorIndexOfRefreshTokenExp = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshTokenExp");
            final int _cursorIndexOfAccessTokenRfAdv = CursorUtil.getColumnIndexOrThrow(_cursor, "accessTokenRfAdv");
            final int _cursorIndexOfRefreshTokenRfAdv = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshTokenRfAdv");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfIdc = CursorUtil.getColumnIndexOrThrow(_cursor, "idc");
            final AcOpenAuthToken _result;
            if (_cursor.moveToFirst()) {
                final AcOpenAuthToken _item = new AcOpenAuthToken(_cursor.isNull(_cursorIndexOfAppId) ? null : _cursor.getString(_cursorIndexOfAppId), _cursor.isNull(_cursorIndexOfIdToken) ? null : _cursor.getString(_cursorIndexOfIdToken), _cursor.isNull(_cursorIndexOfAccessToken) ? null : _cursor.getString(_cursorIndexOfAccessToken), _cursor.isNull(_cursorIndexOfRefreshToken) ? null : _cursor.getString(_cursorIndexOfRefreshToken), _cursor.isNull(_cursorIndexOfPkgSign) ? null : _cursor.getString(_cursorIndexOfPkgSign), _cursor.isNull(_cursorIndexOfDeviceId) ? null : _cursor.getString(_cursorIndexOfDeviceId), _cursor.getLong(_cursorIndexOfAccessTokenExp), _cursor.getLong(_cursorIndexOfRefreshTokenExp), _cursor.getLong(_cursorIndexOfAccessTokenRfAdv), _cursor.getLong(_cursorIndexOfRefreshTokenRfAdv), _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfBrand) ? null : _cursor.getString(_cursorIndexOfBrand), _cursor.isNull(_cursorIndexOfCountry) ? null : _cursor.getString(_cursorIndexOfCountry), _cursor.isNull(_cursorIndexOfIdc) ? null : _cursor.getString(_cursorIndexOfIdc));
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
    public void insert(final AcOpenAuthToken data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAcOpenAuthToken.insert(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
