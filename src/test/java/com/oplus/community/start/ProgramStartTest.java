package com.oplus.community.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * Program A starts from its manifest on a fresh install: the launcher sends it to the site
 * selection, and once a site is chosen and the agreement accepted it goes on to the splash screen,
 * then to the main screen, whose home tab shows the feed that the API stand-in serves.
 */
@RunWith(StartRunner.class)
@Config(sdk = 35)
public class ProgramStartTest {
  @Test
  public void startsAndReachesTheHomeFeedOnceTheAgreementIsAccepted() throws Exception {
    View home = reachHome().getWindow().getDecorView();
    assertTrue("the home shows no article: " + ProgramHost.visibleTexts(home),
        ProgramHost.visibleTexts(home).contains("Which lens next?"));
  }

  @Test
  public void aTapOnTheFirstCardOpensItsArticle() throws Exception {
    Activity main = reachHome();
    View title = findText(main.getWindow().getDecorView(), "Which lens next?");
    while (title != null && !title.hasOnClickListeners()) {
      title = (View) title.getParent();
    }
    assertNotNull("the first card takes no tap", title);
    title.performClick();
    ProgramHost.settle(300);
    Intent toArticle = ProgramHost.nextStarted(main, 5000);
    assertNotNull("the tap opened no screen", toArticle);
    assertEquals("com.oplus.community.circle.ArticleActivity", toArticle.getComponent().getClassName());

    View article = ProgramHost.start(toArticle).getWindow().getDecorView();
    for (int i = 0; i < 50 && !ProgramHost.visibleTexts(article).contains("Help me choose."); i++) {
      ProgramHost.settle(100);
    }
    assertTrue("the article shows no text: " + ProgramHost.visibleTexts(article),
        ProgramHost.visibleTexts(article).contains("Help me choose."));
  }

  /** Starts the program on a fresh install as a user does and returns the main screen once its explore page lists the newest article. */
  private static Activity reachHome() throws Exception {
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
    return main;
  }

  private static View findText(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = findText(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
