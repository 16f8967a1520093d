package com.dalreren.perftest;

import android.database.sqlite.SQLiteDatabase;

/**
 * Provides SQLiteDatabase instances.
 */
@Stable
public interface DatabaseProvider {

  /**
   * Prefix for table names; changing it makes existing tables under the old prefix unreachable.
   */
  String TABLE_PREFIX = "ExoPlayer";

  /**
   * Returns a readable database.
   *
   * @return A readable database.
   */
  SQLiteDatabase getReadableDatabase();

  /**
   * Returns a writable database.
   *
   * @return A writable database.
   */
  SQLiteDatabase getWritableDatabase();
}
