package com.oplus.community.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.dalreren.perftest.AccountManager2;
import com.dalreren.perftest.AppFlags;
import com.oplus.community.profile.Screens;
import com.oplus.community.push.firebase.CommunityFirebaseMessagingService;
import com.platform.usercenter.account.AccountSdkHost;
import com.platform.usercenter.account.SqlCipherShadows;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import stubs.account.SignInStandIn;

/**
 * The start command of program A (README: "Start program A"): creates the manifest's application,
 * launches the launcher activity and follows each screen that the program moves to, as the Android
 * host would. For each screen it prints the activity and its visible texts and saves a PNG under
 * app/target/start-screens. On the site-selection screen it does what a user does there: picks the
 * global site, confirms and accepts the agreement. On the main screen it does the push host's part
 * once (Firebase hands the messaging service a token), taps each bottom tab, then signs in as a user
 * does: the Me tab's sign-in, the account name typed on the sign-in stand-in's page, and the Me tab
 * signed in.
 * Not part of the test suite (no Test suffix); run it with -Dtest=StartProgram.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, shadows = {SqlCipherShadows.ShadowCipherDatabase.class, SqlCipherShadows.ShadowCipherSupportFactory.class})
public class StartProgram {
  static final String SITE_SELECTION = "com.oplus.community.screens.SiteSelectionActivity";
  static final String MAIN = "com.oplus.community.activity.MainActivity";
  /** The bottom navigation's tabs of the main screen, by their menu item ids. */
  static final String[] MAIN_TABS = {"discover", "social", "profile", "home"};
  /** The account the user signs in with on the account page, and its country (the global site's users are not of the US). */
  static final String ACCOUNT = "alice";
  static final String COUNTRY = "GB";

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
        pushToken();
        for (String tab : MAIN_TABS) {
          System.out.println("[start]   tab " + tab);
          ProgramHost.click(activity, tab);
          ProgramHost.settle(2000);
          ProgramHost.report(String.format("%02d-%s", step, tab), activity);
        }
        signIn(step, activity);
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

  /**
   * The push host's part, as Firebase does it soon after push starts: it hands the program's
   * messaging service a new token, which the program registers with the community (UpdateTokenWorker,
   * once the network is up), keeping the session id it answers with ("key_e_id").
   */
  private static void pushToken() {
    System.out.println("[start]   the push host hands the messaging service a new token");
    Robolectric.buildService(CommunityFirebaseMessagingService.class).create().get()
        .onNewToken("regid-" + UUID.randomUUID());
    Screens.INSTANCE.validateNetwork();
    for (int i = 0; i < 100 && AppFlags.sessionToken() == null; i++) {
      ProgramHost.settle(100);
    }
    System.out.println("[start]   push session (key_e_id): " + AppFlags.sessionToken());
  }

  /**
   * The user signs in from the Me tab: its sign-in opens the sign-in screen and the account page of
   * the sign-in stand-in, where the user types the account's name and signs in; the Me tab then
   * shows the signed-in user.
   */
  private static void signIn(int step, Activity main) throws Exception {
    ProgramHost.click(main, "profile");
    ProgramHost.settle(1000);
    System.out.println("[start]   signing in from the Me tab");
    AccountSdkHost.prepareHost(); // the host binds the account SDK's database service, as a phone does
    ProgramHost.clickShown(main, "tv_go_login");
    Activity login = ProgramHost.start(ProgramHost.nextStarted(main, 5000));
    ProgramHost.report(String.format("%02d-signin", step), login);
    Intent toPage = ProgramHost.nextStarted(login, 10000);
    if (toPage == null) {
      System.out.println("[start]   the sign-in opened no account page");
      return;
    }
    Activity page = ProgramHost.start(toPage);
    WebView web = AccountSdkHost.webView(page);
    String url = shadowOf(web).getLastLoadedUrl();
    System.out.println("[start]   account page " + url + ": the user signs in as " + ACCOUNT + " (" + COUNTRY + ")");
    ProgramHost.report(String.format("%02d-account-page", step), page);
    SignInStandIn.submitLoginForm(url, ACCOUNT, COUNTRY);
    SignInStandIn.runLoginPage(AccountSdkHost.jsInterface(web), url, main.getPackageName());
    for (int i = 0; i < 100 && AccountManager2.getInstance().getLoginUser() == null; i++) {
      ProgramHost.settle(100);
    }
    ProgramHost.settle(2000);
    System.out.println("[start]   signed in: " + (AccountManager2.getInstance().getLoginUser() != null));
    ProgramHost.report(String.format("%02d-profile-signed-in", step), main);
  }
}
