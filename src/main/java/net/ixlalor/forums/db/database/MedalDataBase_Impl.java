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

/**
 * Room database with one table, MedalViewed, at schema version 1.
 */
public final class MedalDataBase_Impl extends MedalDataBase {
  /**
   * Volatile so the double-checked lazy creation in medalViewedDao publishes a fully built DAO.
   */
  private volatile MedalViewedDao _medalViewedDao;

  @Override
  protected SupportSQLiteOpenHelper f(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(SupportSQLiteDatabase _db) {
        // Schema must match the validation in g; a change without a version bump fails validation
        // on open.
        _db.h("CREATE TABLE IF NOT EXISTS `MedalViewed` (`medalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL)");
        _db.h("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash, which is checked against the one passed below when the
        // database is opened.
        _db.h("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e269d2b1560837de82c989cc6a96a83e')");
      }

      @Override
      public void b(SupportSQLiteDatabase _db) {
        // Dropping the table loses all viewed-medal records; registered callbacks are notified
        // afterwards.
        _db.h("DROP TABLE IF EXISTS `MedalViewed`");
        if (MedalDataBase_Impl.this.h != null) {
          for (int _i = 0, _size = MedalDataBase_Impl.this.h.size(); _i < _size; _i++) {
            MedalDataBase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(SupportSQLiteDatabase _db) {
        if (MedalDataBase_Impl.this.h != null) {
          for (int _i = 0, _size = MedalDataBase_Impl.this.h.size(); _i < _size; _i++) {
            MedalDataBase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(SupportSQLiteDatabase _db) {
        // The database reference is stored before the callbacks run so they see an open database.
        MedalDataBase_Impl.this.a = _db;
        MedalDataBase_Impl.this.q(_db);
        if (MedalDataBase_Impl.this.h != null) {
          for (int _i = 0, _size = MedalDataBase_Impl.this.h.size(); _i < _size; _i++) {
            MedalDataBase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(SupportSQLiteDatabase _db) {
      }

      @Override
      public void f(SupportSQLiteDatabase _db) {
        DBUtil.a(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult g(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsMedalViewed = new HashMap<String, TableInfo.Column>(2);
        // medalId is primary key position 1, userId is not part of the key (0); both are non-null.
        _columnsMedalViewed.put("medalId", new TableInfo.Column("medalId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedalViewed.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMedalViewed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMedalViewed = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMedalViewed = new TableInfo("MedalViewed", _columnsMedalViewed, _foreignKeysMedalViewed, _indicesMedalViewed);
        final TableInfo _existingMedalViewed = TableInfo.a(_db, "MedalViewed");
        // Any mismatch with the on-disk table yields a failed result listing expected and found
        // schemas.
        if (! _infoMedalViewed.equals(_existingMedalViewed)) {
          return new RoomOpenHelper.ValidationResult(false, "MedalViewed(net.ixlalor.forums.entity.MedalViewed).\n"
                  + " Expected:\n" + _infoMedalViewed + "\n"
                  + " Found:\n" + _existingMedalViewed);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e269d2b1560837de82c989cc6a96a83e", "9989ab16cd9939f1c8a6ea1c3b5362f7");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.a(configuration.b)
            .c(configuration.c)
            .b(_openCallback)
            .a();
    final SupportSQLiteOpenHelper _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only MedalViewed is tracked for change notifications; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MedalViewed");
  }

  @Override
  public MedalViewedDao medalViewedDao() {
    // Fast path without locking; the lock is taken only until the first DAO exists.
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
