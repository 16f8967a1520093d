package com.dalreren.perftest;

import com.oplus.community.database.AppDatabase;
import com.oplus.community.database.dao.UserDao;

/** Provides the database's UserDao, in the form of a Dagger module factory. */
public final class UserDaoFactory {
  private UserDaoFactory() {
  }

  public static UserDao provide(AppDatabase database) {
    return database.userDao();
  }
}
