package com.dalreren.perftest;

import com.oplus.community.App;
import com.oplus.community.data.viewmodel.AppGlobalPresenter;
import com.oplus.community.database.dao.UserDao;

import dagger.Lazy;

/**
 * Members injector of App, in the form Dagger generates it: one static method per injected field.
 */
public final class AppMembersInjector {
  private AppMembersInjector() {
  }

  public static void injectContextHelper(App instance, AppConfigHolder2 config) {
    instance.config = config;
  }

  public static void injectUserDao(App instance, UserDao userDao) {
    instance.userDao = userDao;
  }

  public static void injectAppHelper(App instance, ProxyCacheServer httpProxyCacheServer) {
    instance.httpProxyCacheServer = httpProxyCacheServer;
  }

  public static void injectAppGlobalPresenter(App instance, Lazy<AppGlobalPresenter> globalPresenter) {
    instance.inject(globalPresenter);
  }
}
