/*
 * Builds the Room database holding the MedalViewed table: an open helper that creates, validates
 * and migrates the schema at version 1, an invalidation tracker watching that table, a routine
 * that empties it, and a lazily created DAO. On open, the database reference and tracker are set
 * up before registered callbacks run, and validation compares the expected table layout with what
 * SQLite reports.
 */
package net.ixlalor.forums.db.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import net.ixlalor.forums.db.dao.MedalViewedDao;
import net.ixlalor.forums.db.dao.MedalViewedDao_Impl;

public final class MedalDataBase_Impl extends MedalDataBase {
  /**
   * volatile makes the DAO written inside the synchronized block visible to threads that read it
   * without the lock.
   */
  private volatile MedalViewedDao _medalViewedDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate reports schema version 1; of the two strings passed after it, the first must
    // equal the value createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // medalId is the AUTOINCREMENT key, so inserts that bind NULL for it receive a new id that
        // is never reused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MedalViewed` (`medalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This row records the identity string Room compares on later opens to tell whether the
        // stored schema matches this code.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e269d2b1560837de82c989cc6a96a83e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping the table loses all viewed-medal rows, and each registered callback is told
        // through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `MedalViewed`");
        if (MedalDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MedalDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MedalDataBase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (MedalDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MedalDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MedalDataBase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and invalidation tracker are set before the callbacks' onOpen
        // runs, so those callbacks already see an initialized database.
        MedalDataBase_Impl.this.mDatabase = _db;
        MedalDataBase_Impl.this.internalInitInvalidationTracker(_db);
        if (MedalDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MedalDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MedalDataBase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsMedalViewed = new HashMap<String, TableInfo.Column>(2);
        // Primary-key position 1 marks medalId as the key column; userId's 0 means it is not part
        // of the key.
        _columnsMedalViewed.put("medalId", new TableInfo.Column("medalId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedalViewed.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMedalViewed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMedalViewed = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMedalViewed = new TableInfo("MedalViewed", _columnsMedalViewed, _foreignKeysMedalViewed, _indicesMedalViewed);
        final TableInfo _existingMedalViewed = TableInfo.read(_db, "MedalViewed");
        // Any difference in columns, foreign keys or indices fails validation, with both layouts
        // in the message.
        if (! _infoMedalViewed.equals(_existingMedalViewed)) {
          return new RoomOpenHelper.ValidationResult(false, "MedalViewed(net.ixlalor.forums.entity.MedalViewed).\n"
                  + " Expected:\n" + _infoMedalViewed + "\n"
                  + " Found:\n" + _existingMedalViewed);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e269d2b1560837de82c989cc6a96a83e", "9989ab16cd9939f1c8a6ea1c3b5362f7");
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
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are registered; only writes to MedalViewed notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MedalViewed");
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MedalViewed`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint sits in the finally block, so it runs even if the delete fails;
      // SQLite refuses VACUUM inside a transaction, hence the inTransaction check before it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MedalViewedDao medalViewedDao() {
    // Double-checked locking: the unlocked read serves the common case, and the re-check under the
    // lock keeps two threads from each building a DAO.
    if (_medalViewedDao != null) {
      return _medalViewedDao;
    } else {
      synchronized(this) {
        if(_medalViewedDao == null) {
          _medalViewedDao = new MedalViewedDao_Impl(this);
        }
        return _medalViewedDao;
      }
    }
  }
}
