package com.oplus.community.start;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * The test JVM's default handler for uncaught exceptions, set before any test (surefire's listener): on a phone the
 * platform always has one. Crashlytics, which program A starts in every test that creates its application, hands an
 * exception on to the handler it found and, finding none, ends the process; a background thread of an earlier test
 * (Firebase's) that fails later then ended the whole test JVM. Here the exception is printed instead.
 * It also names the VM as a phone does ("Dalvik"): Retrofit picks its platform by that name, and only then hands its
 * callbacks to the main thread.
 */
public class UncaughtExceptionPrinter extends RunListener {
  public UncaughtExceptionPrinter() {
    install();
  }

  @Override
  public void testRunStarted(Description description) {
    install();
  }

  private static void install() {
    System.setProperty("java.vm.name", "Dalvik");
    if (Thread.getDefaultUncaughtExceptionHandler() == null) {
      Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
        System.out.println("[test] uncaught exception in " + thread.getName() + ": " + e);
        e.printStackTrace(System.out);
      });
    }
  }
}
