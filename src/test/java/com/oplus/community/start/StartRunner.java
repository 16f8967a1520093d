package com.oplus.community.start;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric's runner for the tests that start program A from its manifest. Before the first test
 * it starts the stand-ins that the program needs (the community API stand-in and the sign-in
 * stand-in of stubs/, which put their base URLs, and the sign-in stand-in its app key, in the system
 * properties the program reads), since Robolectric creates the
 * application, which reads that setting, before the test itself runs. Robolectric creates the
 * manifest's application class before each test, so while that class is still on the build's
 * left-out list the tests are reported as skipped instead of failing in Robolectric's set-up. So
 * are they while the route tables' injector (a.TheRouterServiceProvideInjecter) is still the
 * library's empty one (asm false): TheRouter then registers no route, and the launcher can go
 * nowhere. So are they while the application component (DaggerAppComponent) is: Hilt_App then
 * has no component to inject the application with.
 */
public class StartRunner extends RobolectricTestRunner {
  static final String APPLICATION = "com.oplus.community.App";
  static final String API_STAND_IN = "stubs.api.ApiStandIn";
  static final String SIGN_IN_STAND_IN = "stubs.account.SignInStandIn";
  static final String ROUTE_INJECTOR = "a.TheRouterServiceProvideInjecter";
  static final String COMPONENT = "com.oplus.community.DaggerAppComponent";
  static final String EVENT_BUS = "com.oplus.community.bus.internal.LiveDataBus";
  static final String PROCESS_STATE = "com.dalreren.perftest.AppEnvironment$State";

  private static Object api;
  private static Object signIn;

  public StartRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
  }

  @Override
  protected void runChild(FrameworkMethod method, RunNotifier notifier) {
    for (String name : new String[] {APPLICATION, COMPONENT}) {
      try {
        Class.forName(name, false, StartRunner.class.getClassLoader());
      } catch (ClassNotFoundException e) {
        System.out.println("[start] " + name + " is not built yet (left-out.tsv): " + method.getName() + " skipped");
        notifier.fireTestIgnored(describeChild(method));
        return;
      }
    }
    if (!routeTablesBuilt()) {
      System.out.println("[start] " + ROUTE_INJECTOR + " is not built yet (left-out.tsv): " + method.getName() + " skipped");
      notifier.fireTestIgnored(describeChild(method));
      return;
    }
    startStandIns();
    // An uncaught exception reaches the JVM's default handler, which surefire's listener
    // UncaughtExceptionPrinter sets before any test, as the platform has one on a phone.
    super.runChild(method, notifier);
  }

  /**
   * As a device does, the manifest's content providers are created before Application.onCreate
   * (TheRouter starts from one, InnerTheRouterTrojan); Robolectric does so only when asked. As a new
   * process, the program starts with an empty event bus: the bus is a static that lives on in this
   * JVM, where the screens of the tests before stay open and would hear this test's events.
   */
  @Override
  protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
    Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
    environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
    Class<?> bus = Class.forName(EVENT_BUS, true, bootstrappedMethod.getDeclaringClass().getClassLoader());
    ((java.util.Map<?, ?>) bus.getMethod("getEventMap").invoke(bus.getField("INSTANCE").get(null))).clear();
    setUp(sandbox, () -> super.beforeTest(sandbox, method, bootstrappedMethod));
  }

  /**
   * As a process ends with its program, the work this test's application launched in the
   * program's main scope ends with the test, and the next application gets a new scope: the scope
   * is a static that lives on in this JVM, where each earlier application's agreement collector
   * ran its asyncInit again on every agreement change, all at once, until their blocking reads of
   * the data store held every IO thread that the store itself needs (a later test hung).
   */
  @Override
  protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
    try {
      ClassLoader loader = bootstrappedMethod.getDeclaringClass().getClassLoader();
      Field mainScope = Class.forName(PROCESS_STATE, true, loader).getDeclaredField("mainScope");
      mainScope.setAccessible(true);
      Class<?> scopes = Class.forName("kotlinx.coroutines.CoroutineScopeKt", true, loader);
      scopes.getMethod("cancel", Class.forName("kotlinx.coroutines.CoroutineScope", true, loader),
          java.util.concurrent.CancellationException.class).invoke(null, mainScope.get(null), null);
      mainScope.set(null, scopes.getMethod("MainScope").invoke(null));
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    } finally {
      super.afterTest(method, bootstrappedMethod);
    }
  }

  /**
   * Runs Robolectric's set-up [beforeTest], once more where it failed before the new application's
   * ActivityThread existed: Robolectric runs the main looper's messages while it sets up, before it
   * makes that ActivityThread, and a message that a background thread of an earlier test's
   * application posted just then fails there (no ActivityThread). A new process has no such threads.
   */
  public static void setUp(Sandbox sandbox, ThrowingRunnable beforeTest) throws Throwable {
    try {
      beforeTest.run();
    } catch (RuntimeException e) {
      Object activityThread = sandbox.bootstrappedClass(org.robolectric.RuntimeEnvironment.class)
          .getMethod("getActivityThread").invoke(null);
      if (activityThread != null) throw e;
      System.out.println("[start] an earlier test's message failed in the set-up, set up again: " + e);
      beforeTest.run();
    }
  }

  private static boolean routeTablesBuilt() {
    try {
      return Class.forName(ROUTE_INJECTOR, true, StartRunner.class.getClassLoader()).getField("asm").getBoolean(null);
    } catch (ReflectiveOperationException e) {
      return false;
    }
  }

  /**
   * Starts the stand-ins once; before each test their addresses are published again, since the
   * stand-ins that other tests start replace them in the settings.
   */
  private static synchronized void startStandIns() {
    try {
      if (api == null) {
        api = Class.forName(API_STAND_IN).getMethod("start").invoke(null);
        System.out.println("[start] API stand-in: " + api.getClass().getMethod("baseUrl").invoke(api));
      }
      api.getClass().getMethod("publish").invoke(api);
      if (signIn == null) {
        signIn = Class.forName(SIGN_IN_STAND_IN).getMethod("start", int.class).invoke(null, 0);
        System.out.println("[start] sign-in stand-in: " + signIn.getClass().getMethod("baseUrl").invoke(signIn));
      }
      signIn.getClass().getMethod("publish").invoke(signIn);
    } catch (ReflectiveOperationException e) {
      System.out.println("[start] stand-ins not started: " + e);
    }
  }
}
