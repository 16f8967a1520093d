package com.oplus.community.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.oplus.reward.ui.checkin.CheckInPermissionsActivity;
import com.therouter.TheRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The screens of the rewards and wallpapers and the in-app web pages, opened in the running
 * program A as it opens them: through their routes (or, for the check-in reminder's permission
 * page, the check-in dialog's intent), against the API stand-in.
 */
@RunWith(StartRunner.class)
@Config(sdk = 35)
public class RewardScreensTest {
  /** The activity that the route asked the system to start, created and resumed. */
  private static Activity open(String path) throws ClassNotFoundException {
    TheRouter.build(path).navigation(ProgramHost.application());
    Intent next = null;
    for (int i = 0; i < 50 && next == null; i++) {
      next = shadowOf(ProgramHost.application()).getNextStartedActivity();
      if (next == null) {
        ProgramHost.settle(100);
      }
    }
    assertNotNull("route " + path + " opened no screen", next);
    return ProgramHost.start(next);
  }

  @Test
  public void theWallpaperHomeOpensThroughItsRoute() throws Exception {
    Activity home = open("wallpaper/home");
    assertEquals("com.oplus.community.wallpaper.WallpaperHomeActivity", home.getClass().getName());
  }

  @Test
  public void theWebPageOpensThroughItsRoute() throws Exception {
    Activity web = open("web_browser/activity");
    assertEquals("com.oplus.community.jsbridge.WebBrowser", web.getClass().getName());
  }

  @Test
  public void theCheckInReminderPermissionPageOpens() throws Exception {
    Activity page = ProgramHost.start(new Intent(ProgramHost.application(), CheckInPermissionsActivity.class));
    assertTrue(page.getWindow().getDecorView().isShown());
  }
}
