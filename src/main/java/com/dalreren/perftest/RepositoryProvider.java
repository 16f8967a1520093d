package com.dalreren.perftest;

import dagger.internal.Factory;

import com.oplus.community.database.AppDatabase;

public final class RepositoryProvider implements Factory<Repository> {
   /**
    * The repository from DatabaseModule must not be null; requireProvided enforces that at the
    * injection point.
    */
   public static Repository provideRepository(AppDatabase database) {
      return NullChecks.requireProvided(DatabaseModule.INSTANCE.createRepository(database));
   }
}
