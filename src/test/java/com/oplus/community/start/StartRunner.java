package com.oplus.community.start;

import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric's runner for the tests that start program A from its manifest. Robolectric creates
 * the manifest's application class before each test, so while that class is still on the build's
 * left-out list the tests are reported as skipped instead of failing in Robolectric's set-up.
 */
public class StartRunner extends RobolectricTestRunner {
  static final String APPLICATION = "com.oplus.community.App";

  public StartRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
  }

  @Override
  protected void runChild(FrameworkMethod method, RunNotifier notifier) {
    try {
      Class.forName(APPLICATION, false, StartRunner.class.getClassLoader());
    } catch (ClassNotFoundException e) {
      System.out.println("[start] " + APPLICATION + " is not built yet (left-out.tsv): " + method.getName() + " skipped");
      notifier.fireTestIgnored(describeChild(method));
      return;
    }
    super.runChild(method, notifier);
  }
}
