package com.oplus.community.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command of program A (README: "Start program A"): creates the manifest's application,
 * launches the launcher activity and follows each screen that the program moves to, as the Android
 * host would. For each screen it prints the activity and its visible texts and saves a PNG under
 * app/target/start-screens. On the site-selection screen it does what a user does there: picks the
 * global site, confirms and accepts the agreement.
 * Not part of the test suite (no Test suffix); run it with -Dtest=StartProgram.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35)
public class StartProgram {
  static final String SITE_SELECTION = "com.oplus.community.screens.SiteSelectionActivity";
  static final String MAIN = "com.oplus.community.activity.MainActivity";
  /** The bottom navigation's tabs of the main screen, by their menu item ids. */
  static final String[] MAIN_TABS = {"discover", "social", "profile", "home"};

  @Test
  public void run() throws Exception {
    System.out.println("[start] application: " + ProgramHost.application().getClass().getName());
    Activity activity = ProgramHost.launch();
    for (int step = 1; step <= 8; step++) {
      if (activity.getClass().getName().equals(MAIN)) {
        ProgramHost.settle(3000); // the home's feeds load in the background
      }
      ProgramHost.report(step, activity);
      if (activity.getClass().getName().equals(SITE_SELECTION)) {
        System.out.println("[start]   choosing the global site, confirming and accepting the agreement");
        ProgramHost.click(activity, "site_global");
        ProgramHost.click(activity, "confirm_button");
        Dialog agreement = ProgramHost.dialog();
        if (agreement != null) {
          ProgramHost.report(step, activity);
          ProgramHost.accept(agreement);
        }
      }
      if (activity.getClass().getName().equals(MAIN)) {
        for (String tab : MAIN_TABS) {
          System.out.println("[start]   tab " + tab);
          ProgramHost.click(activity, tab);
          ProgramHost.settle(2000);
          ProgramHost.report(String.format("%02d-%s", step, tab), activity);
        }
      }
      Intent next = ProgramHost.nextStarted(activity, 5000);
      if (next == null) {
        System.out.println("[start] " + activity.getClass().getSimpleName() + " starts no further screen");
        break;
      }
      System.out.println("[start]   -> " + next.getComponent().getClassName());
      activity = ProgramHost.start(next);
    }
    System.out.println("[start] pictures in " + ProgramHost.SCREENS.getAbsolutePath());
  }
}
