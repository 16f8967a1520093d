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
import com.platform.usercenter.account.sdk.open.storage.dao.AcOldAccountInfoDao;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOldAccountInfoDao_Impl;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOldSecondaryTokenDao;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOldSecondaryTokenDao_Impl;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOpenAccountInfoDao;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOpenAccountInfoDao_Impl;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOpenAccountTokenDao;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOpenAccountTokenDao_Impl;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOpenAuthTokenDao;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOpenAuthTokenDao_Impl;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOpenDeviceInfoDao;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOpenDeviceInfoDao_Impl;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOpenTraceChainDao;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOpenTraceChainDao_Impl;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOpenTraceConfigDao;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOpenTraceConfigDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AcOpenCipherDataBase_Impl extends AcOpenCipherDataBase {
private volatile AcOldAccountInfoDao _acOldAccountInfoDao;

private volatile AcOldSecondaryTokenDao _acOldSecondaryTokenDao;

private volatile AcOpenAccountInfoDao _acOpenAccountInfoDao;

private volatile AcOpenAccountTokenDao _acOpenAccountTokenDao;

private volatile AcOpenAuthTokenDao _acOpenAuthTokenDao;

private volatile AcOpenDeviceInfoDao _acOpenDeviceInfoDao;

private volatile AcOpenTraceChainDao _acOpenTraceChainDao;

private volatile AcOpenTraceConfigDao _acOpenTraceConfigDao;

@Override
protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
  // The delegate carries schema version 2; raising it without a matching migration lets Room fall
  // back to whatever the configuration allows, which may be dropAllTables.
  final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
      db.execSQL("CREATE TABLE IF NOT EXISTS `user_tb` (`ssoid` TEXT NOT NULL, `primaryToken` TEXT NOT NULL, `refreshTicket` TEXT, `userName` TEXT NOT NULL, `country` TEXT, `isNeed2Bind` INTEGER NOT NULL, `isNameModified` INTEGER NOT NULL, `autoTokenExpirationTime` INTEGER NOT NULL, `avatar` TEXT, `deviceId` TEXT, `accountName` TEXT NOT NULL, `alive` TEXT NOT NULL, `loginStatus` TEXT NOT NULL, `userTime` TEXT NOT NULL, `json` TEXT, PRIMARY KEY(`ssoid`))");
      // The composite primary key on pkg and pkgSign means one secondary token row per package and
      // signature pair, whatever the userId; deleting or re-keying a user_tb row cascades to every
      // matching row here.
      db.execSQL("CREATE TABLE IF NOT EXISTS `secondary_token_tb` (`userId` TEXT NOT NULL, `pkg` TEXT NOT NULL, `pkgSign` TEXT NOT NULL, `secondaryToken` TEXT NOT NULL, `userTime` TEXT NOT NULL, `json` TEXT, PRIMARY KEY(`pkg`, `pkgSign`), FOREIGN KEY(`userId`) REFERENCES `user_tb`(`ssoid`) ON UPDATE CASCADE ON DELETE CASCADE )");
      // This unique index repeats the primary key columns; it is created here because validation
      // below expects it by name, and dropping it would fail schema validation.
      db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_secondary_token_tb_pkg_pkgSign` ON `secondary_token_tb` (`pkg`, `pkgSign`)");
      db.execSQL("CREATE INDEX IF NOT EXISTS `index_secondary_token_tb_userId` ON `secondary_token_tb` (`userId`)");
      db.execSQL("CREATE TABLE IF NOT EXISTS `ac_open_account_token_tb` (`ssoid` TEXT NOT NULL, `idToken` TEXT, `accessToken` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, `secondaryToken` TEXT NOT NULL, `primaryToken` TEXT NOT NULL, `refreshTicket` TEXT, `deviceId` TEXT NOT NULL, PRIMARY KEY(`ssoid`))");
      db.execSQL("CREATE TABLE IF NOT EXISTS `ac_open_account_info_tb` (`avatarUrl` TEXT NOT NULL, `userName` TEXT NOT NULL, `accountName` TEXT NOT NULL, `ssoid` TEXT NOT NULL, `sex` TEXT NOT NULL, `classifyByAge` TEXT NOT NULL, `status` TEXT NOT NULL, `maskedMobile` TEXT NOT NULL, `maskedEmail` TEXT NOT NULL, `country` TEXT NOT NULL, `nameHasModified` INTEGER NOT NULL, `registerTime` TEXT NOT NULL, `lastRequestTimestamp` INTEGER NOT NULL, PRIMARY KEY(`ssoid`))");
      db.execSQL("CREATE TABLE IF NOT EXISTS `ac_open_auth_token_tb` (`appId` TEXT NOT NULL, `idToken` TEXT, `accessToken` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, `pkgSign` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `accessTokenExp` INTEGER NOT NULL, `refreshTokenExp` INTEGER NOT NULL, `accessTokenRfAdv` INTEGER NOT NULL, `refreshTokenRfAdv` INTEGER NOT NULL, `id` TEXT NOT NULL, `brand` TEXT NOT NULL, `country` TEXT NOT NULL, `idc` TEXT NOT NULL, PRIMARY KEY(`appId`))");
      db.execSQL("CREATE TABLE IF NOT EXISTS `ac_open_device_info_tb` (`packageName` TEXT NOT NULL, `openId` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
      // Only this table uses an autoincrement integer key, so trace chain rows never reuse an id
      // even after deletes, and several rows may share one traceId.
      db.execSQL("CREATE TABLE IF NOT EXISTS `ac_open_trace_chain_tb_new` (`traceId` TEXT NOT NULL, `chainContent` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
      db.execSQL("CREATE TABLE IF NOT EXISTS `ac_open_trace_config_tb` (`configKey` TEXT NOT NULL, `configValue` INTEGER NOT NULL, PRIMARY KEY(`configKey`))");
      // The master table is created last so a failure while creating the entity tables leaves no
      // identity hash behind.
      db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      // Row id 42 holds the identity hash that Room compares on open; it must equal the first hash
      // passed to the RoomOpenHelper below, or the schema is treated as changed.
      db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '851461d5dde2a8454b98ebb3fee669d1')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
      db.execSQL("DROP TABLE IF EXISTS `user_tb`");
      db.execSQL("DROP TABLE IF EXISTS `secondary_token_tb`");
      db.execSQL("DROP TABLE IF EXISTS `ac_open_account_token_tb`");
      db.execSQL("DROP TABLE IF EXISTS `ac_open_account_info_tb`");
      db.execSQL("DROP TABLE IF EXISTS `ac_open_auth_token_tb`");
      db.execSQL("DROP TABLE IF EXISTS `ac_open_device_info_tb`");
      db.execSQL("DROP TABLE IF EXISTS `ac_open_trace_chain_tb_new`");
      db.execSQL("DROP TABLE IF EXISTS `ac_open_trace_config_tb`");
      // Callbacks are told of the destructive migration only after every table is gone, so they
      // see an empty schema and can rebuild or log from there.
      if (mCallbacks != null) {
        for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
          mCallbacks.get(_i).onDestructiveMigration(db);
        }
      }
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase db) {
      if (mCallbacks != null) {
        for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
          mCallbacks.get(_i).onCreate(db);
        }
      }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
      // mDatabase is set before the invalidation tracker is set up and before user callbacks run,
      // so both can already reach the open database.
      mDatabase = db;
      // Foreign keys are switched on at every open because SQLite defaults them off per
      // connection; without this the cascade from user_tb.ssoid to secondary_token_tb.userId would
      // not fire on update or delete.
      db.execSQL("PRAGMA foreign_keys = ON");
      internalInitInvalidationTracker(db);
      if (mCallbacks != null) {
        for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
          mCallbacks.get(_i).onOpen(db);
        }
      }
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
      // FTS sync triggers are removed before migration so they do not run against half-migrated
      // tables; no table here uses FTS, so the call only matters if one is added.
      DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
      final HashMap<String, TableInfo.Column> _columnsUserTb = new HashMap<String, TableInfo.Column>(15);
      // The fourth argument is the position of the column in the primary key, counted from 1, and
      // 0 means the column is not part of the key; ssoid is the single key column here.
      _columnsUserTb.put("ssoid", new TableInfo.Column("ssoid", "TEXT", true, 1, null, 1));
      _columnsUserTb.put("primaryToken", new TableInfo.Column("primaryToken", "TEXT", true, 0, null, 1));
      _columnsUserTb.put("refreshTicket", new TableInfo.Column("refreshTicket", "TEXT", false, 0, null, 1));
      _columnsUserTb.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, 1));
      _columnsUserTb.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
      _columnsUserTb.put("isNeed2Bind", new TableInfo.Column("isNeed2Bind", "INTEGER", true, 0, null, 1));
      _columnsUserTb.put("isNameModified", new TableInfo.Column("isNameModified", "INTEGER", true, 0, null, 1));
      _columnsUserTb.put("autoTokenExpirationTime", new TableInfo.Column("autoTokenExpirationTime", "INTEGER", true, 0, null, 1));
      _columnsUserTb.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
      _columnsUserTb.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
      _columnsUserTb.put("accountName", new TableInfo.Column("accountName", "TEXT", true, 0, null, 1));
      _columnsUserTb.put("alive", new TableInfo.Column("alive", "TEXT", true, 0, null, 1));
      _columnsUserTb.put("loginStatus", new TableInfo.Column("loginStatus", "TEXT", true, 0, null, 1));
      _columnsUserTb.put("userTime", new TableInfo.Column("userTime", "TEXT", true, 0, null, 1));
      _columnsUserTb.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, 1));
      final HashSet<TableInfo.ForeignKey> _foreignKeysUserTb = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indicesUserTb = new HashSet<TableInfo.Index>(0);
      final TableInfo _infoUserTb = new TableInfo("user_tb", _columnsUserTb, _foreignKeysUserTb, _indicesUserTb);
      final TableInfo _existingUserTb = TableInfo.read(db, "user_tb");
      if (!_infoUserTb.equals(_existingUserTb)) {
        return new RoomOpenHelper.ValidationResult(false, "user_tb(com.platform.usercenter.account.sdk.open.storage.table.AcOldAccountInfo).\n"
                + " Expected:\n" + _infoUserTb + "\n"
                + " Found:\n" + _existingUserTb);
      }
      final HashMap<String, TableInfo.Column> _columnsSecondaryTokenTb = new HashMap<String, TableInfo.Column>(6);
      _columnsSecondaryTokenTb.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
      // pkg is key position 1 and pkgSign position 2, matching the order in PRIMARY KEY(`pkg`,
      // `pkgSign`); swapping them would fail validation even though the columns are the same.
      _columnsSecondaryTokenTb.put("pkg", new TableInfo.Column("pkg", "TEXT", true, 1, null, 1));
      _columnsSecondaryTokenTb.put("pkgSign", new TableInfo.Column("pkgSign", "TEXT", true, 2, null, 1));
      _columnsSecondaryTokenTb.put("secondaryToken", new TableInfo.Column("secondaryToken", "TEXT", true, 0, null, 1));
      _columnsSecondaryTokenTb.put("userTime", new TableInfo.Column("userTime", "TEXT", true, 0, null, 1));
      _columnsSecondaryTokenTb.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, 1));
      final HashSet<TableInfo.ForeignKey> _foreignKeysSecondaryTokenTb = new HashSet<TableInfo.ForeignKey>(1);
      // The foreign key is checked with CASCADE for both update and delete, so editing the ON
      // clauses in the create statement alone would fail validation on the next open.
      _foreignKeysSecondaryTokenTb.add(new TableInfo.ForeignKey("user_tb", "CASCADE", "CASCADE", Arrays.asList("userId"), Arrays.asList("ssoid")));
      final HashSet<TableInfo.Index> _indicesSecondaryTokenTb = new HashSet<TableInfo.Index>(2);
      _indicesSecondaryTokenTb.add(new TableInfo.Index("index_secondary_token_tb_pkg_pkgSign", true, Arrays.asList("pkg", "pkgSign"), Arrays.asList("ASC", "ASC")));
      _indicesSecondaryTokenTb.add(new TableInfo.Index("index_secondary_token_tb_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
      final TableInfo _infoSecondaryTokenTb = new TableInfo("secondary_token_tb", _columnsSecondaryTokenTb, _foreignKeysSecondaryTokenTb, _indicesSecondaryTokenTb);
      final TableInfo _existingSecondaryTokenTb = TableInfo.read(db, "secondary_token_tb");
      if (!_infoSecondaryTokenTb.equals(_existingSecondaryTokenTb)) {
        return new RoomOpenHelper.ValidationResult(false, "secondary_token_tb(com.platform.usercenter.account.sdk.open.storage.table.AcOldSecondaryTokenInfo).\n"
                + " Expected:\n" + _infoSecondaryTokenTb + "\n"
                + " Found:\n" + _existingSecondaryTokenTb);
      }
      final HashMap<String, TableInfo.Column> _columnsAcOpenAccountTokenTb = new HashMap<String, TableInfo.Column>(8);
      _columnsAcOpenAccountTokenTb.put("ssoid", new TableInfo.Column("ssoid", "TEXT", true, 1, null, 1));
      _columnsAcOpenAccountTokenTb.put("idToken", new TableInfo.Column("idToken", "TEXT", false, 0, null, 1));
      _columnsAcOpenAccountTokenTb.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, null, 1));
      _columnsAcOpenAccountTokenTb.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", true, 0, null, 1));
      _columnsAcOpenAccountTokenTb.put("secondaryToken", new TableInfo.Column("secondaryToken", "TEXT", true, 0, null, 1));
      _columnsAcOpenAccountTokenTb.put("primaryToken", new TableInfo.Column("primaryToken", "TEXT", true, 0, null, 1));
      _columnsAcOpenAccountTokenTb.put("refreshTicket", new TableInfo.Column("refreshTicket", "TEXT", false, 0, null, 1));
      _columnsAcOpenAccountTokenTb.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, 1));
      final HashSet<TableInfo.ForeignKey> _foreignKeysAcOpenAccountTokenTb = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indicesAcOpenAccountTokenTb = new HashSet<TableInfo.Index>(0);
      final TableInfo _infoAcOpenAccountTokenTb = new TableInfo("ac_open_account_token_tb", _columnsAcOpenAccountTokenTb, _foreignKeysAcOpenAccountTokenTb, _indicesAcOpenAccountTokenTb);
      final TableInfo _existingAcOpenAccountTokenTb = TableInfo.read(db, "ac_open_account_token_tb");
      if (!_infoAcOpenAccountTokenTb.equals(_existingAcOpenAccountTokenTb)) {
        return new RoomOpenHelper.ValidationResult(false, "ac_open_account_token_tb(com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountToken).\n"
                + " Expected:\n" + _infoAcOpenAccountTokenTb + "\n"
                + " Found:\n" + _existingAcOpenAccountTokenTb);
      }
      final HashMap<String, TableInfo.Column> _columnsAcOpenAccountInfoTb = new HashMap<String, TableInfo.Column>(13);
      _columnsAcOpenAccountInfoTb.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", true, 0, null, 1));
      _columnsAcOpenAccountInfoTb.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, 1));
      _columnsAcOpenAccountInfoTb.put("accountName", new TableInfo.Column("accountName", "TEXT", true, 0, null, 1));
      _columnsAcOpenAccountInfoTb.put("ssoid", new TableInfo.Column("ssoid", "TEXT", true, 1, null, 1));
      _columnsAcOpenAccountInfoTb.put("sex", new TableInfo.Column("sex", "TEXT", true, 0, null, 1));
      _columnsAcOpenAccountInfoTb.put("classifyByAge", new TableInfo.Column("classifyByAge", "TEXT", true, 0, null, 1));
      _columnsAcOpenAccountInfoTb.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
      _columnsAcOpenAccountInfoTb.put("maskedMobile", new TableInfo.Column("maskedMobile", "TEXT", true, 0, null, 1));
      _columnsAcOpenAccountInfoTb.put("maskedEmail", new TableInfo.Column("maskedEmail", "TEXT", true, 0, null, 1));
      _columnsAcOpenAccountInfoTb.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, 1));
      _columnsAcOpenAccountInfoTb.put("nameHasModified", new TableInfo.Column("nameHasModified", "INTEGER", true, 0, null, 1));
      _columnsAcOpenAccountInfoTb.put("registerTime", new TableInfo.Column("registerTime", "TEXT", true, 0, null, 1));
      _columnsAcOpenAccountInfoTb.put("lastRequestTimestamp", new TableInfo.Column("lastRequestTimestamp", "INTEGER", true, 0, null, 1));
      final HashSet<TableInfo.ForeignKey> _foreignKeysAcOpenAccountInfoTb = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indicesAcOpenAccountInfoTb = new HashSet<TableInfo.Index>(0);
      final TableInfo _infoAcOpenAccountInfoTb = new TableInfo("ac_open_account_info_tb", _columnsAcOpenAccountInfoTb, _foreignKeysAcOpenAccountInfoTb, _indicesAcOpenAccountInfoTb);
      final TableInfo _existingAcOpenAccountInfoTb = TableInfo.read(db, "ac_open_account_info_tb");
      if (!_infoAcOpenAccountInfoTb.equals(_existingAcOpenAccountInfoTb)) {
        return new RoomOpenHelper.ValidationResult(false, "ac_open_account_info_tb(com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountInfo).\n"
                + " Expected:\n" + _infoAcOpenAccountInfoTb + "\n"
                + " Found:\n" + _existingAcOpenAccountInfoTb);
      }
      final HashMap<String, TableInfo.Column> _columnsAcOpenAuthTokenTb = new HashMap<String, TableInfo.Column>(14);
      _columnsAcOpenAuthTokenTb.put("appId", new TableInfo.Column("appId", "TEXT", true, 1, null, 1));
      _columnsAcOpenAuthTokenTb.put("idToken", new TableInfo.Column("idToken", "TEXT", false, 0, null, 1));
      _columnsAcOpenAuthTokenTb.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, null, 1));
      _columnsAcOpenAuthTokenTb.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", true, 0, null, 1));
      _columnsAcOpenAuthTokenTb.put("pkgSign", new TableInfo.Column("pkgSign", "TEXT", true, 0, null, 1));
      _columnsAcOpenAuthTokenTb.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, 1));
      _columnsAcOpenAuthTokenTb.put("accessTokenExp", new TableInfo.Column("accessTokenExp", "INTEGER", true, 0, null, 1));
      _columnsAcOpenAuthTokenTb.put("refreshTokenExp", new TableInfo.Column("refreshTokenExp", "INTEGER", true, 0, null, 1));
      _columnsAcOpenAuthTokenTb.put("accessTokenRfAdv", new TableInfo.Column("accessTokenRfAdv", "INTEGER", true, 0, null, 1));
      _columnsAcOpenAuthTokenTb.put("refreshTokenRfAdv", new TableInfo.Column("refreshTokenRfAdv", "INTEGER", true, 0, null, 1));
      _columnsAcOpenAuthTokenTb.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
      _columnsAcOpenAuthTokenTb.put("brand", new TableInfo.Column("brand", "TEXT", true, 0, null, 1));
      _columnsAcOpenAuthTokenTb.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, 1));
      _columnsAcOpenAuthTokenTb.put("idc", new TableInfo.Column("idc", "TEXT", true, 0, null, 1));
      final HashSet<TableInfo.ForeignKey> _foreignKeysAcOpenAuthTokenTb = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indicesAcOpenAuthTokenTb = new HashSet<TableInfo.Index>(0);
      final TableInfo _infoAcOpenAuthTokenTb = new TableInfo("ac_open_auth_token_tb", _columnsAcOpenAuthTokenTb, _foreignKeysAcOpenAuthTokenTb, _indicesAcOpenAuthTokenTb);
      final TableInfo _existingAcOpenAuthTokenTb = TableInfo.read(db, "ac_open_auth_token_tb");
      if (!_infoAcOpenAuthTokenTb.equals(_existingAcOpenAuthTokenTb)) {
        return new RoomOpenHelper.ValidationResult(false, "ac_open_auth_token_tb(com.platform.usercenter.account.sdk.open.storage.table.AcOpenAuthToken).\n"
                + " Expected:\n" + _infoAcOpenAuthTokenTb + "\n"
                + " Found:\n" + _existingAcOpenAuthTokenTb);
      }
      final HashMap<String, TableInfo.Column> _columnsAcOpenDeviceInfoTb = new HashMap<String, TableInfo.Column>(2);
      _columnsAcOpenDeviceInfoTb.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
      _columnsAcOpenDeviceInfoTb.put("openId", new TableInfo.Column("openId", "TEXT", true, 0, null, 1));
      final HashSet<TableInfo.ForeignKey> _foreignKeysAcOpenDeviceInfoTb = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indicesAcOpenDeviceInfoTb = new HashSet<TableInfo.Index>(0);
      final TableInfo _infoAcOpenDeviceInfoTb = new TableInfo("ac_open_device_info_tb", _columnsAcOpenDeviceInfoTb, _foreignKeysAcOpenDeviceInfoTb, _indicesAcOpenDeviceInfoTb);
      final TableInfo _existingAcOpenDeviceInfoTb = TableInfo.read(db, "ac_open_device_info_tb");
      if (!_infoAcOpenDeviceInfoTb.equals(_existingAcOpenDeviceInfoTb)) {
        return new RoomOpenHelper.ValidationResult(false, "ac_open_device_info_tb(com.platform.usercenter.account.sdk.open.storage.table.AcOpenDeviceInfo).\n"
                + " Expected:\n" + _infoAcOpenDeviceInfoTb + "\n"
                + " Found:\n" + _existingAcOpenDeviceInfoTb);
      }
      final HashMap<String, TableInfo.Column> _columnsAcOpenTraceChainTb = new HashMap<String, TableInfo.Column>(3);
      _columnsAcOpenTraceChainTb.put("traceId", new TableInfo.Column("traceId", "TEXT", true, 0, null, 1));
      _columnsAcOpenTraceChainTb.put("chainContent", new TableInfo.Column("chainContent", "TEXT", true, 0, null, 1));
      // id is validated as part of the key only; the AUTOINCREMENT keyword is not part of what
      // this check compares.
      _columnsAcOpenTraceChainTb.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
      final HashSet<TableInfo.ForeignKey> _foreignKeysAcOpenTraceChainTb = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indicesAcOpenTraceChainTb = new HashSet<TableInfo.Index>(0);
      final TableInfo _infoAcOpenTraceChainTb = new TableInfo("ac_open_trace_chain_tb_new", _columnsAcOpenTraceChainTb, _foreignKeysAcOpenTraceChainTb, _indicesAcOpenTraceChainTb);
      final TableInfo _existingAcOpenTraceChainTb = TableInfo.read(db, "ac_open_trace_chain_tb_new");
      if (!_infoAcOpenTraceChainTb.equals(_existingAcOpenTraceChainTb)) {
        return new RoomOpenHelper.ValidationResult(false, "ac_open_trace_chain_tb_new(com.platform.usercenter.account.sdk.open.storage.table.AcOpenTraceChain).\n"
                + " Expected:\n" + _infoAcOpenTraceChainTb + "\n"
                + " Found:\n" + _existingAcOpenTraceChainTb);
      }
      final HashMap<String, TableInfo.Column> _columnsAcOpenTraceConfigTb = new HashMap<String, TableInfo.Column>(2);
      _columnsAcOpenTraceConfigTb.put("configKey", new TableInfo.Column("configKey", "TEXT", true, 1, null, 1));
      _columnsAcOpenTraceConfigTb.put("configValue", new TableInfo.Column("configValue", "INTEGER", true, 0, null, 1));
      final HashSet<TableInfo.ForeignKey> _foreignKeysAcOpenTraceConfigTb = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indicesAcOpenTraceConfigTb = new HashSet<TableInfo.Index>(0);
      final TableInfo _infoAcOpenTraceConfigTb = new TableInfo("ac_open_trace_config_tb", _columnsAcOpenTraceConfigTb, _foreignKeysAcOpenTraceConfigTb, _indicesAcOpenTraceConfigTb);
      final TableInfo _existingAcOpenTraceConfigTb = TableInfo.read(db, "ac_open_trace_config_tb");
      if (!_infoAcOpenTraceConfigTb.equals(_existingAcOpenTraceConfigTb)) {
        return new RoomOpenHelper.ValidationResult(false, "ac_open_trace_config_tb(com.platform.usercenter.account.sdk.open.storage.table.AcOpenTraceConfig).\n"
                + " Expected:\n" + _infoAcOpenTraceConfigTb + "\n"
                + " Found:\n" + _existingAcOpenTraceConfigTb);
      }
      return new RoomOpenHelper.ValidationResult(true, null);
    }
  }, "851461d5dde2a8454b98ebb3fee669d1", "0fb62e4e6c2e7defec10c7b8635d628c");
  // The helper is built only from context, name and the Room callback; other settings on the
  // configuration reach Room elsewhere, not through this SQLite configuration.
  final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
  final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  return _helper;
}

@Override
protected InvalidationTracker createInvalidationTracker() {
  // Both maps are empty because no table here has an FTS shadow table and no view is declared.
  final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
  final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
  // Every table that DAO queries may watch must be listed here; a table left out would never
  // notify observers when it changes.
  return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_tb","secondary_token_tb","ac_open_account_token_tb","ac_open_account_info_tb","ac_open_auth_token_tb","ac_open_device_info_tb","ac_open_trace_chain_tb_new","ac_open_trace_config_tb");
}

@Override
public void clearAllTables() {
  // Clearing must not run on the main thread; the call throws there instead of blocking the UI on
  // eight deletes, a checkpoint and a vacuum.
  super.assertNotMainThread();
  final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
  try {
    super.beginTransaction();
    // Deferring foreign key checks to commit lets user_tb be emptied before secondary_token_tb
    // without a mid-transaction constraint failure; the delete order alone would otherwise trip
    // the userId reference.
    _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
    _db.execSQL("DELETE FROM `user_tb`");
    _db.execSQL("DELETE FROM `secondary_token_tb`");
    _db.execSQL("DELETE FROM `ac_open_account_token_tb`");
    _db.execSQL("DELETE FROM `ac_open_account_info_tb`");
    _db.execSQL("DELETE FROM `ac_open_auth_token_tb`");
    _db.execSQL("DELETE FROM `ac_open_device_info_tb`");
    _db.execSQL("DELETE FROM `ac_open_trace_chain_tb_new`");
    _db.execSQL("DELETE FROM `ac_open_trace_config_tb`");
    super.setTransactionSuccessful();
  } finally {
    super.endTransaction();
    // The full WAL checkpoint runs after the transaction ends so the deletes are written into the
    // main database file before any VACUUM rewrites it.
    _db.query("PRAGMA wal_checkpoint(FULL)").close();
    // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is still
    // open after endTransaction; the tables are still emptied in that case, only the file is not
    // compacted.
    if (!_db.inTransaction()) {
      _db.execSQL("VACUUM");
    }
  }
}

@Override
protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
  // Each DAO maps to the type converters its implementation needs, so Room can check at build time
  // that every required converter was provided.
  final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
  _typeConvertersMap.put(AcOldAccountInfoDao.class, AcOldAccountInfoDao_Impl.getRequiredConverters());
  _typeConvertersMap.put(AcOldSecondaryTokenDao.class, AcOldSecondaryTokenDao_Impl.getRequiredConverters());
  _typeConvertersMap.put(AcOpenAccountInfoDao.class, AcOpenAccountInfoDao_Impl.getRequiredConverters());
  _typeConvertersMap.put(AcOpenAccountTokenDao.class, AcOpenAccountTokenDao_Impl.getRequiredConverters());
  _typeConvertersMap.put(AcOpenAuthTokenDao.class, AcOpenAuthTokenDao_Impl.getRequiredConverters());
  _typeConvertersMap.put(AcOpenDeviceInfoDao.class, AcOpenDeviceInfoDao_Impl.getRequiredConverters());
  _typeConvertersMap.put(AcOpenTraceChainDao.class, AcOpenTraceChainDao_Impl.getRequiredConverters());
  _typeConvertersMap.put(AcOpenTraceConfigDao.class, AcOpenTraceConfigDao_Impl.getRequiredConverters());
  return _typeConvertersMap;
}

@Override
public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
  // The set is empty and getAutoMigrations below returns no migrations, so any version change has
  // to be covered by migrations passed in through the configuration.
  final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
  return _autoMigrationSpecsSet;
}

@Override
public List<Migration> getAutoMigrations(@NonNull
Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
  return Arrays.asList();
}

@Override
public AcOldAccountInfoDao oldAccountDao() {
  if (_acOldAccountInfoDao != null) {
    return _acOldAccountInfoDao;
  } else {
    synchronized(this) {
      if(_acOldAccountInfoDao == null) {
        _acOldAccountInfoDao = new AcOldAccountInfoDao_Impl(this);
      }
      return _acOldAccountInfoDao;
    }
  }
}

@Override
public AcOldSecondaryTokenDao oldSecondaryTokenDao() {
  if (_acOldSecondaryTokenDao != null) {
    return _acOldSecondaryTokenDao;
  } else {
    synchronized(this) {
      if(_acOldSecondaryTokenDao == null) {
        _acOldSecondaryTokenDao = new AcOldSecondaryTokenDao_Impl(this);
      }
      return _acOldSecondaryTokenDao;
    }
  }
}

@Override
public AcOpenAccountInfoDao acOpenAccountInfoDao() {
  if (_acOpenAccountInfoDao != null) {
    return _acOpenAccountInfoDao;
  } else {
    synchronized(this) {
      if(_acOpenAccountInfoDao == null) {
        _acOpenAccountInfoDao = new AcOpenAccountInfoDao_Impl(this);
      }
      return _acOpenAccountInfoDao;
    }
  }
}

@Override
public AcOpenAccountTokenDao acOpenAccountTokenDao() {
  if (_acOpenAccountTokenDao != null) {
    return _acOpenAccountTokenDao;
  } else {
    synchronized(this) {
      if(_acOpenAccountTokenDao == null) {
        _acOpenAccountTokenDao = new AcOpenAccountTokenDao_Impl(this);
      }
      return _acOpenAccountTokenDao;
    }
  }
}

@Override
public AcOpenAuthTokenDao acOpenAuthTokenDao() {
  if (_acOpenAuthTokenDao != null) {
    return _acOpenAuthTokenDao;
  } else {
    synchronized(this) {
      if(_acOpenAuthTokenDao == null) {
        _acOpenAuthTokenDao = new AcOpenAuthTokenDao_Impl(this);
      }
      return _acOpenAuthTokenDao;
    }
  }
}

@Override
public AcOpenDeviceInfoDao acOpenDeviceInfoDao() {
  if (_acOpenDeviceInfoDao != null) {
    return _acOpenDeviceInfoDao;
  } else {
    synchronized(this) {
      if(_acOpenDeviceInfoDao == null) {
        _acOpenDeviceInfoDao = new AcOpenDeviceInfoDao_Impl(this);
      }
      return _acOpenDeviceInfoDao;
    }
  }
}

@Override
public AcOpenTraceChainDao acOpenTraceChainDao() {
  if (_acOpenTraceChainDao != null) {
    return _acOpenTraceChainDao;
  } else {
    synchronized(this) {
      if(_acOpenTraceChainDao == null) {
        _acOpenTraceChainDao = new AcOpenTraceChainDao_Impl(this);
      }
      return _acOpenTraceChainDao;
    }
  }
}

@Override
public AcOpenTraceConfigDao acOpenTraceConfigDao() {
  if (_acOpenTraceConfigDao != null) {
    return _acOpenTraceConfigDao;
  } else {
    synchronized(this) {
      if(_acOpenTraceConfigDao == null) {
        _acOpenTraceConfigDao = new AcOpenTraceConfigDao_Impl(this);
      }
      return _acOpenTraceConfigDao;
    }
  }
}
}
