package com.platform.usercenter.account.sdk.open.storage.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.platform.usercenter.account.sdk.open.storage.table.AcOpenDeviceInfo;

import java.util.Collections;
import java.util.List;

/**
 * Room-style DAO for ac_open_device_info_tb (written in the form Room generates).
 */
public final class AcOpenDeviceInfoDao_Impl implements AcOpenDeviceInfoDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<AcOpenDeviceInfo> __insertionAdapterOfAcOpenDeviceInfo;

    public AcOpenDeviceInfoDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAcOpenDeviceInfo = new EntityInsertionAdapter<AcOpenDeviceInfo>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ac_open_device_info_tb` (`packageName`, `openId`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final AcOpenDeviceInfo entity) {
                if (entity.getPackageName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getPackageName());
                }
                if (entity.getOpenId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getOpenId());
                }
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public AcOpenDeviceInfo syncQueryDeviceInfo(final String packageName) {
        final String _sql = "SELECT * FROM ac_open_device_info_tb WHERE packageName = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (packageName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, packageName);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "openId");
            final AcOpenDeviceInfo _result;
            if (_cursor.moveToFirst()) {
                final AcOpenDeviceInfo _item = new AcOpenDeviceInfo();
                _item.setPackageName(_cursor.isNull(_cursorIndexOfPackageName) ? null : _cursor.getString(_cursorIndexOfPackageName));
                _item.setOpenId(_cursor.isNull(_cursorIndexOfOpenId) ? null : _cursor.getString(_cursorIndexOfOpenId));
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
    public void insert(final AcOpenDeviceInfo data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAcOpenDeviceInfo.insert(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
