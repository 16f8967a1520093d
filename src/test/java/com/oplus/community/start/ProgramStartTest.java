package com.oplus.community.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import java.util.List;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.dalreren.perftest.AccountManager2;
import com.oplus.community.account.AccountService;
import com.oplus.community.appupgrade.entity.VersionInfo;
import com.oplus.community.common.entity.UserInfo;
import com.oplus.community.datastore.DataStore;
import com.oplus.community.profile.Screens;
import com.platform.usercenter.account.AccountSdkHost;
import com.platform.usercenter.account.SqlCipherShadows;
import com.platform.usercenter.account.sdk.open.storage.AcOpenStorageHelper;
import com.therouter.TheRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubs.account.SignInStandIn;

/**
 * Program A starts from its manifest on a fresh install: the launcher sends it to the site
 * selection, and once a site is chosen and the agreement accepted it goes on to the splash screen,
 * then to the main screen, whose home tab shows the feed that the API stand-in serves.
 */
@RunWith(StartRunner.class)
@Config(sdk = 35)
public class ProgramStartTest {
  /** A taller screen: the explore page's banners stand above the trending topics and the feed. */
  @Test
  @Config(qualifiers = "h1000dp")
  public void startsAndReachesTheHomeFeedOnceTheAgreementIsAccepted() throws Exception {
    assertEquals("com.oplus.community.App", ProgramHost.application().getClass().getName());

    Activity launcher = ProgramHost.launch();
    assertEquals("com.oplus.community.activity.LauncherActivity", launcher.getClass().getName());
    Intent toSiteSelection = ProgramHost.nextStarted(launcher, 5000);
    assertNotNull("the launcher opened no screen", toSiteSelection);
    assertEquals("com.oplus.community.screens.SiteSelectionActivity", toSiteSelection.getComponent().getClassName());

    Activity siteSelection = ProgramHost.start(toSiteSelection);
    ProgramHost.click(siteSelection, "site_global");
    ProgramHost.click(siteSelection, "confirm_button");
    Dialog agreement = ProgramHost.dialog();
    assertNotNull("confirming the site shows no agreement", agreement);
    ProgramHost.accept(agreement);

    Intent afterAgreement = ProgramHost.nextStarted(siteSelection, 5000);
    assertNotNull("accepting the agreement opened no screen", afterAgreement);
    assertEquals("com.oplus.community.screens.SplashActivity", afterAgreement.getComponent().getClassName());

    Activity splash = ProgramHost.start(afterAgreement);
    Intent afterSplash = ProgramHost.nextStarted(splash, 5000);
    assertNotNull("the splash screen opened no screen", afterSplash);
    assertEquals("com.oplus.community.activity.MainActivity", afterSplash.getComponent().getClassName());

    // the explore page lists the seed's articles, newest first: the poll "Which lens next?" (34)
    Activity main = ProgramHost.start(afterSplash);
    View home = main.getWindow().getDecorView();
    for (int i = 0; i < 50 && !ProgramHost.visibleTexts(home).contains("Which lens next?"); i++) {
      ProgramHost.settle(100);
    }
    assertTrue("the home shows no article: " + ProgramHost.visibleTexts(home),
        ProgramHost.visibleTexts(home).contains("Which lens next?"));
    // above the feed, the trending-topic row shows one of the seed's topics (the poll has none)
    List<String> texts = ProgramHost.visibleTexts(home);
    assertTrue("the explore page shows no trending topic: " + texts,
        texts.subList(0, texts.indexOf("Which lens next?")).stream().anyMatch(t -> t.startsWith("#")));
  }

  /** The start's upgrade check finds a forced release at the stand-in: the upgrade panel opens with its note. */
  @Test
  public void aForcedReleaseOpensTheUpgradePanelAtTheStart() throws Exception {
    Activity main = startWithRelease(901, 1);
    try {
      assertTrue("no upgrade panel opened", Screens.INSTANCE.waitUntil(5_000, () -> upgradePanel(main) != null));
      List<String> texts = ProgramHost.visibleTexts(upgradePanel(main).requireDialog().getWindow().getDecorView());
      assertTrue(texts.toString(), texts.contains("Fixes you need"));
    } finally {
      Screens.INSTANCE.withdrawRelease(901);
    }
  }

  /** A release that isn't forced opens no panel at the start; the Me tab's menu button, which holds Check for updates, shows a red dot. */
  @Test
  public void aReleaseNotForcedMarksTheMeTabsMenuAtTheStart() throws Exception {
    Activity main = startWithRelease(902, 0);
    try {
      ProgramHost.settle(2000);
      assertNull("an upgrade panel opened", upgradePanel(main));
      ProgramHost.click(main, "profile");
      int check = main.getResources().getIdentifier("menu_upgrade", "id", main.getPackageName());
      androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) ProgramHost.find(main.getWindow().getDecorView(),
          v -> v instanceof androidx.appcompat.widget.Toolbar && v.isShown() && ((androidx.appcompat.widget.Toolbar) v).getMenu().findItem(check) != null);
      android.graphics.drawable.Drawable button = toolbar.getOverflowIcon();
      assertTrue("no red dot on " + button, button instanceof android.graphics.drawable.LayerDrawable
          && ((android.graphics.drawable.LayerDrawable) button).getDrawable(1) instanceof android.graphics.drawable.GradientDrawable
          && ((android.graphics.drawable.GradientDrawable) ((android.graphics.drawable.LayerDrawable) button).getDrawable(1)).getColor().getDefaultColor() == android.graphics.Color.RED);
    } finally {
      Screens.INSTANCE.withdrawRelease(902);
    }
  }

  /** Publishes a release at the stand-in (forced or not) and follows a fresh install, which has stored no earlier check, to its main screen. */
  private static Activity startWithRelease(long versionCode, int forceUpdate) throws Exception {
    Screens.INSTANCE.upgradeRoute("publish", "{\"versionCode\":" + versionCode + ",\"releaseNote\":\"Fixes you need\",\"forceUpdate\":" + forceUpdate + ",\"content\":\"AAEC\"}");
    DataStore.INSTANCE.setValue(VersionInfo.KEY_APP_VERSION_INFO, "");
    return followToMain();
  }

  private static androidx.fragment.app.DialogFragment upgradePanel(Activity main) {
    return (androidx.fragment.app.DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("app_upgrade_panel");
  }

  /** Signed out, the article's comment bar offers the sign-in, whose panel reaches the account page. */
  @Test
  @Config(shadows = {SqlCipherShadows.ShadowCipherDatabase.class, SqlCipherShadows.ShadowCipherSupportFactory.class})
  public void aTapOnTheFirstCardOpensItsArticle() throws Exception {
    readyAccountSdk();
    Activity main = followToMain();
    View title = null;
    for (int i = 0; i < 50 && (title = ProgramHost.find(main.getWindow().getDecorView(),
        v -> v instanceof TextView && "Which lens next?".contentEquals(((TextView) v).getText()))) == null; i++) {
      ProgramHost.settle(100);
    }
    while (title != null && !title.hasOnClickListeners()) {
      title = (View) title.getParent();
    }
    assertNotNull("the first card takes no tap", title);
    title.performClick();
    Intent toArticle = ProgramHost.nextStarted(main, 5000);
    assertNotNull("the tap opened no screen", toArticle);
    assertEquals("com.oplus.community.circle.ArticleActivity", toArticle.getComponent().getClassName());

    Activity articleScreen = ProgramHost.start(toArticle);
    View article = articleScreen.getWindow().getDecorView();
    for (int i = 0; i < 50 && !ProgramHost.visibleTexts(article).contains("Help me choose."); i++) {
      ProgramHost.settle(100);
    }
    assertTrue("the article shows no text: " + ProgramHost.visibleTexts(article),
        ProgramHost.visibleTexts(article).contains("Help me choose."));
    View commentBar = articleScreen.findViewById(
        articleScreen.getResources().getIdentifier("comment_view", "id", articleScreen.getPackageName()));
    assertTrue("the article shows no comment bar", commentBar != null && commentBar.isShown());

    ProgramHost.clickShown(articleScreen, "un_login_state");
    Dialog panel = ProgramHost.dialog();
    assertNotNull("the bar's sign-in row opened no panel", panel);
    panel.findViewById(articleScreen.getResources().getIdentifier("button_login", "id", articleScreen.getPackageName())).performClick();
    Intent toPage = ProgramHost.nextStarted(articleScreen, 10000);
    assertNotNull("the panel's sign-in opened no account page", toPage);
    assertEquals("com.platform.account.webview.activity.AccountWebViewActivity", toPage.getComponent().getClassName());
  }

  /**
   * The Me tab's sign-in opens the sign-in screen, which opens the account page of the sign-in
   * stand-in (the web account SDK set up with the app key the stand-in publishes); once the user
   * signs in there, the Me tab shows the signed-in user.
   */
  @Test
  @Config(shadows = {SqlCipherShadows.ShadowCipherDatabase.class, SqlCipherShadows.ShadowCipherSupportFactory.class})
  public void theMeTabsSignInReachesTheAccountPageAndTheMeTabThenShowsTheSignedInUser() throws Exception {
    Activity main = meTabOfAFreshInstall();
    try {
      UserInfo user = signInOnAccountPage(main, accountPage(main), "me-tab-user", "GB");
      assertNotNull("nobody was signed in", user);
      String name = user.getNicknameOrEmpty();
      View me = main.getWindow().getDecorView();
      for (int i = 0; i < 50 && !ProgramHost.visibleTexts(me).contains(name); i++) {
        ProgramHost.settle(100);
      }
      List<String> texts = ProgramHost.visibleTexts(me);
      assertTrue("the Me tab shows no " + name + ": " + texts, texts.contains(name));
      assertTrue(texts.toString(), !texts.contains("Sign in to continue"));
    } finally {
      Screens.INSTANCE.signOut();
      AcOpenStorageHelper.getInstance(ProgramHost.application()).cleanAllDB();
    }
  }

  /**
   * A US account, which the global site refuses, stays signed in to the account SDK: the Me tab's
   * next sign-in opens its account page, where the user signs it out; a GB account then signs in,
   * and once signed out from the settings and in again it is the same user, under its nickname.
   */
  @Test
  @Config(shadows = {SqlCipherShadows.ShadowCipherDatabase.class, SqlCipherShadows.ShadowCipherSupportFactory.class})
  public void afterARefusedAccountAnotherSignsInAndIsTheSameUserWhenSignedInAgain() throws Exception {
    Activity main = meTabOfAFreshInstall();
    try {
      assertNull("a US account was signed in", signInOnAccountPage(main, accountPage(main), "us-user", "US"));
      WebView accountOfTheSdk = accountPage(main);
      assertTrue(shadowOf(accountOfTheSdk).getLastLoadedUrl(), shadowOf(accountOfTheSdk).getLastLoadedUrl().contains("/usercenter"));
      AccountSdkHost.callJsApi(accountOfTheSdk, "accountExternalSdk.invalidToken", "{}");
      UserInfo first = signInOnAccountPage(main, accountPage(main), "gb-user", "GB");
      assertNotNull("the GB account was not signed in after the refused one", first);

      TheRouter.build("profile/settings").navigation(main);
      Activity settings = ProgramHost.start(ProgramHost.nextStarted(main, 5000));
      ((FragmentActivity) settings).getSupportFragmentManager().getFragments().stream()
          .filter(f -> f instanceof PreferenceFragmentCompat).findFirst()
          .map(f -> ((PreferenceFragmentCompat) f).<Preference>findPreference("logout")).get().performClick();
      AccountSdkHost.callJsApi(AccountSdkHost.webView(ProgramHost.start(ProgramHost.nextStarted(settings, 10000))),
          "accountExternalSdk.invalidToken", "{}");
      Screens.INSTANCE.waitUntil(15_000, () -> AccountManager2.getInstance().getLoginUser() == null);

      UserInfo again = signInOnAccountPage(main, accountPage(main), "gb-user", "GB");
      assertEquals(first.getId(), again.getId());
      String name = first.getNicknameOrEmpty();
      assertTrue(Screens.INSTANCE.waitUntil(5_000, () -> ProgramHost.visibleTexts(main.getWindow().getDecorView()).contains(name)));
    } finally {
      Screens.INSTANCE.signOut();
      AcOpenStorageHelper.getInstance(ProgramHost.application()).cleanAllDB();
    }
  }

  /**
   * A fresh install (the account SDK's storage, which lives on in this JVM, keeps no account of
   * another test) followed to its main screen, on its Me tab.
   */
  static Activity meTabOfAFreshInstall() throws Exception {
    readyAccountSdk();
    AcOpenStorageHelper.getInstance(ProgramHost.application()).cleanAllDB();
    Activity main = followToMain();
    ProgramHost.click(main, "profile");
    ProgramHost.settle(1000);
    return main;
  }

  /** Taps the Me tab's sign-in, which opens the sign-in screen and then the account page: its web view. */
  static WebView accountPage(Activity main) throws Exception {
    while (ProgramHost.nextStarted(main, 0) != null) {
      continue; // screens asked for earlier, which the user has left, are not this tap's
    }
    ProgramHost.clickShown(main, "tv_go_login");
    Intent toLogin = ProgramHost.nextStarted(main, 5000);
    assertEquals("com.oplus.community.screens.TransferLoginActivity", toLogin.getComponent().getClassName());
    Activity login = ProgramHost.start(toLogin);
    Intent toPage = ProgramHost.nextStarted(login, 10000);
    assertNotNull("the sign-in opened no account page", toPage);
    assertEquals("com.platform.account.webview.activity.AccountWebViewActivity", toPage.getComponent().getClassName());
    return AccountSdkHost.webView(ProgramHost.start(toPage));
  }

  /**
   * The user signs in on the account page with an account of a country: the community's user, or
   * null when none is signed in (a US account, which the program refuses, is given three seconds).
   */
  static UserInfo signInOnAccountPage(Activity main, WebView page, String account, String country) {
    String url = shadowOf(page).getLastLoadedUrl();
    SignInStandIn.submitLoginForm(url, account, country);
    SignInStandIn.runLoginPage(AccountSdkHost.jsInterface(page), url, main.getPackageName());
    Screens.INSTANCE.waitUntil(country.equals("US") ? 3_000 : 15_000, () -> AccountManager2.getInstance().getLoginUser() != null);
    return AccountManager2.getInstance().getLoginUser();
  }

  /**
   * Readies the account SDK as a fresh start does: the host for its init, and the program's account
   * service set up with the sign-in stand-in published now (the SDK lives on in this JVM with the
   * address it was set up with last, whose stand-in another test may have stopped).
   */
  private static void readyAccountSdk() {
    AccountSdkHost.prepareHost();
    TheRouter.get(AccountService.class).getAccountManager().initAccount();
  }

  /**
   * Follows the screens the launcher opens up to the main screen (the site selection only on a
   * fresh install). A screen that finished on the way is destroyed, as the system does: a site
   * selection left open heard a later US account's sign-in and stored the US site for later tests.
   */
  private static Activity followToMain() throws Exception {
    Activity screen = ProgramHost.launch();
    Intent next = ProgramHost.nextStarted(screen, 5000);
    while (!"com.oplus.community.activity.MainActivity".equals(next.getComponent().getClassName())) {
      screen = ProgramHost.start(next);
      if (screen.getClass().getSimpleName().equals("SiteSelectionActivity")) {
        ProgramHost.click(screen, "site_global");
        ProgramHost.click(screen, "confirm_button");
        ProgramHost.accept(ProgramHost.dialog());
      }
      next = ProgramHost.nextStarted(screen, 5000);
      assertNotNull(screen.getClass().getSimpleName() + " opened no screen", next);
      if (screen.isFinishing()) {
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(screen);
        system.callActivityOnStop(screen);
        system.callActivityOnDestroy(screen);
      }
    }
    return ProgramHost.start(next);
  }
}
