package com.dalreren.perftest;

import com.oplus.community.database.AppDatabase;

/** Provides the database's circle-following DAO, in the form of a Dagger module factory. */
public final class CircleDaoFactory {
  private CircleDaoFactory() {
  }

  public static Repository provide(AppDatabase database) {
    return database.circleFollowingDao();
  }
}
