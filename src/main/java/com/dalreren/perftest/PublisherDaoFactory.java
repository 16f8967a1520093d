package com.dalreren.perftest;

import com.oplus.community.database.AppDatabase;

/** Provides the database's draft DAO (the publisher's), in the form of a Dagger module factory. */
public final class PublisherDaoFactory {
  private PublisherDaoFactory() {
  }

  public static ArticleDraftDao provide(AppDatabase database) {
    return database.articleDraftDao();
  }
}
