package com.dalreren.perftest;

import android.content.Context;

import com.oplus.community.database.AppDatabase;
import com.oplus.community.database.DatabaseModule;

/**
 * Provides the app's Room database, in the form of a Dagger module factory.
 */
public final class AppDatabaseFactory {
  private AppDatabaseFactory() {
  }

  public static AppDatabase provide(Context context) {
    return DatabaseModule.INSTANCE.providesNiaDatabase(context);
  }
}
