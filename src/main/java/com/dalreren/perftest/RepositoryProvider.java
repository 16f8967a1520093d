package com.dalreren.perftest;

import com.oplus.community.database.AppDatabase;

public final class RepositoryProvider {
   /**
    * The repository from DatabaseModule must not be null; requireProvidesNonNull enforces that at the
    * injection point.
    */
   public static Repository provideRepository(AppDatabase database) {
      return NullChecks.requireProvidesNonNull(DatabaseModule.INSTANCE.provideCircleFollowingDao(database));
   }
}
