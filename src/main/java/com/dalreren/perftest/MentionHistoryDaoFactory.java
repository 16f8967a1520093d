package com.dalreren.perftest;

import com.oplus.community.database.AppDatabase;
import com.oplus.community.database.dao.MentionHistoryDao;

/** Provides the database's MentionHistoryDao, in the form of a Dagger module factory. */
public final class MentionHistoryDaoFactory {
  private MentionHistoryDaoFactory() {
  }

  public static MentionHistoryDao provide(AppDatabase database) {
    return database.mentionHistoryDao();
  }
}
