/*
 * Backs a database holding one table, ac_open_sql_config_tb, in which both the sqlKey primary key
 * and the sqlValue text are non-null. The open helper it builds creates the table, records a
 * schema identity, and checks the real table layout against the expected one on open. The helper
 * also forwards create, open and destructive-migration events to any registered callbacks. The
 * key-value DAO is created lazily, once per database instance, and clearAllTables empties the
 * table and then compacts the file.
 */
package com.platform.usercenter.account.sdk.open.storage.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOpenSQLKeyValueDao;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOpenSQLKeyValueDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AcUserCenterDataBase_Impl extends AcUserCenterDataBase {
    /**
     * Volatile so that the unsynchronized first read in acOpenSQLConfigDao sees a DAO that is
     * fully constructed.
     */
    private volatile AcOpenSQLKeyValueDao _acOpenSQLKeyValueDao;

    @Override
    public AcOpenSQLKeyValueDao acOpenSQLConfigDao() {
        // Double-checked locking: the common path skips the lock, and the second check inside the
        // lock keeps two threads from each creating a DAO.
        if (_acOpenSQLKeyValueDao != null) {
            return _acOpenSQLKeyValueDao;
        } else {
            synchronized(this) {
                if(_acOpenSQLKeyValueDao == null) {
                    _acOpenSQLKeyValueDao = new AcOpenSQLKeyValueDao_Impl(this);
                }
                return _acOpenSQLKeyValueDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the delete, checkpoint and VACUUM below
        // can take a long time.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ac_open_sql_config_tb`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends, whether or not the delete succeeded. A FULL
            // checkpoint moves write-ahead log content into the main file.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only ac_open_sql_config_tb is tracked; there are no shadow tables or views to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ac_open_sql_config_tb");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // Schema version is 1. The first string after the delegate is the identity hash that is
        // also written into room_master_table below, so the two must stay equal.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `ac_open_sql_config_tb` (`sqlKey` TEXT NOT NULL, `sqlValue` TEXT NOT NULL, PRIMARY KEY(`sqlKey`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 with INSERT OR REPLACE keeps exactly one identity row,
                // overwriting any earlier one.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '74e22991e06e4d8840993c403b16fcfa')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `ac_open_sql_config_tb`");
                // After the table is dropped, each registered callback is told about the
                // destructive migration, in registration order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(final SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // The database reference is stored before the invalidation tracker and the
                // callbacks run, so each of them sees the opened database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // Removes full-text-search sync triggers before a migration runs; the table here
                // has none, so this has no rows to act on.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(
                    final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsAcOpenSQLConfigTb = new HashMap<String, TableInfo.Column>(2);
                // sqlKey is non-null with primary-key position 1. sqlValue is non-null with
                // position 0, which marks it as outside the key.
                _columnsAcOpenSQLConfigTb.put("sqlKey", new TableInfo.Column("sqlKey", "TEXT", true, 1, null, 1));
                _columnsAcOpenSQLConfigTb.put("sqlValue", new TableInfo.Column("sqlValue", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAcOpenSQLConfigTb = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAcOpenSQLConfigTb = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAcOpenSQLConfigTb = new TableInfo("ac_open_sql_config_tb", _columnsAcOpenSQLConfigTb, _foreignKeysAcOpenSQLConfigTb, _indicesAcOpenSQLConfigTb);
                final TableInfo _existingAcOpenSQLConfigTb = TableInfo.read(db, "ac_open_sql_config_tb");
                // Any difference in columns, foreign keys or indices makes validation fail, and
                // the message shows both the expected and the found table layouts.
                if (!_infoAcOpenSQLConfigTb.equals(_existingAcOpenSQLConfigTb)) {
                    return new RoomOpenHelper.ValidationResult(false, "ac_open_sql_config_tb(com.platform.usercenter.account.sdk.open.storage.table.AcOpenSQLKeyValue).\n"
                            + " Expected:\n" + _infoAcOpenSQLConfigTb + "\n"
                            + " Found:\n" + _existingAcOpenSQLConfigTb);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "74e22991e06e4d8840993c403b16fcfa", "0c78bad49dc4f5c21749b5edf10034d6");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // Uses whichever factory the database configuration carries, so the kind of helper that
        // opens the file is decided by the builder.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared for this database.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Maps the DAO class to the converter list it reports, so the framework knows which
        // converters that DAO needs.
        _typeConvertersMap.put(AcOpenSQLKeyValueDao.class, AcOpenSQLKeyValueDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
