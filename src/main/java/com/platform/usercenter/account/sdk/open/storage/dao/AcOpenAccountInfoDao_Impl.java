package com.platform.usercenter.account.sdk.open.storage.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-style DAO for ac_open_account_info_tb (written in the form Room generates).
 */
public final class AcOpenAccountInfoDao_Impl implements AcOpenAccountInfoDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<AcOpenAccountInfo> __insertionAdapterOfAcOpenAccountInfo;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public AcOpenAccountInfoDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAcOpenAccountInfo = new EntityInsertionAdapter<AcOpenAccountInfo>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ac_open_account_info_tb` (`avatarUrl`, `userName`, `accountName`, `ssoid`, `sex`, `classifyByAge`, `status`, `maskedMobile`, `maskedEmail`, `country`, `nameHasModified`, `registerTime`, `lastRequestTimestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final AcOpenAccountInfo entity) {
                if (entity.getAvatarUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getAvatarUrl());
                }
                if (entity.getUserName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUserName());
                }
                if (entity.getAccountName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAccountName());
                }
                if (entity.getSsoid() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSsoid());
                }
                if (entity.getSex() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getSex());
                }
                if (entity.getClassifyByAge() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getClassifyByAge());
                }
                if (entity.getStatus() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getStatus());
                }
                if (entity.getMaskedMobile() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getMaskedMobile());
                }
                if (entity.getMaskedEmail() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getMaskedEmail());
                }
                if (entity.getCountry() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getCountry());
                }
                statement.bindLong(11, entity.getNameHasModified());
                if (entity.getRegisterTime() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getRegisterTime());
                }
                statement.bindLong(13, entity.getLastRequestTimestamp());
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM ac_open_account_info_tb";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<AcOpenAccountInfo> syncQueryAccountInfo() {
        final String _sql = "SELECT * FROM ac_open_account_info_tb";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
            final int _cursorIndexOfSsoid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssoid");
            final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
            final int _cursorIndexOfClassifyByAge = CursorUtil.getColumnIndexOrThrow(_cursor, "classifyByAge");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfMaskedMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "maskedMobile");
            final int _cursorIndexOfMaskedEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "maskedEmail");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfNameHasModified = CursorUtil.getColumnIndexOrThrow(_cursor, "nameHasModified");
            final int _cursorIndexOfRegisterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "registerTime");
            final int _cursorIndexOfLastRequestTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRequestTimestamp");
            final List<AcOpenAccountInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AcOpenAccountInfo _item = new AcOpenAccountInfo();
                _item.setAvatarUrl(_cursor.isNull(_cursorIndexOfAvatarUrl) ? null : _cursor.getString(_cursorIndexOfAvatarUrl));
                _item.setUserName(_cursor.isNull(_cursorIndexOfUserName) ? null : _cursor.getString(_cursorIndexOfUserName));
                _item.setAccountName(_cursor.isNull(_cursorIndexOfAccountName) ? null : _cursor.getString(_cursorIndexOfAccountName));
                _item.setSsoid(_cursor.isNull(_cursorIndexOfSsoid) ? null : _cursor.getString(_cursorIndexOfSsoid));
                _item.setSex(_cursor.isNull(_cursorIndexOfSex) ? null : _cursor.getString(_cursorIndexOfSex));
                _item.setClassifyByAge(_cursor.isNull(_cursorIndexOfClassifyByAge) ? null : _cursor.getString(_cursorIndexOfClassifyByAge));
                _item.setStatus(_cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus));
                _item.setMaskedMobile(_cursor.isNull(_cursorIndexOfMaskedMobile) ? null : _cursor.getString(_cursorIndexOfMaskedMobile));
                _item.setMaskedEmail(_cursor.isNull(_cursorIndexOfMaskedEmail) ? null : _cursor.getString(_cursorIndexOfMaskedEmail));
                _item.setCountry(_cursor.isNull(_cursorIndexOfCountry) ? null : _cursor.getString(_cursorIndexOfCountry));
                _item.setNameHasModified(_cursor.getInt(_cursorIndexOfNameHasModified));
                _item.setRegisterTime(_cursor.isNull(_cursorIndexOfRegisterTime) ? null : _cursor.getString(_cursorIndexOfRegisterTime));
                _item.setLastRequestTimestamp(_cursor.getLong(_cursorIndexOfLastRequestTimestamp));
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
    public void insert(final AcOpenAccountInfo data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAcOpenAccountInfo.insert(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
