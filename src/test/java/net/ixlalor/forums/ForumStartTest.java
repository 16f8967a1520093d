package net.ixlalor.forums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Program B starts from its own manifest: on the first start the welcome screen asks for consent,
 * then shows the guide, which goes on to the forum's main screen; on a later start the welcome
 * screen goes on to the main screen by itself.
 */
@RunWith(ProgramBTestRunner.class)
public class ForumStartTest {
    private static final String PACKAGE = "net.ixlalor.forums.ui.activity.";

    @Test
    public void firstStartAsksForConsentShowsTheGuideAndOpensTheForum() throws Exception {
        assertEquals(ProgramBTestRunner.APPLICATION, ForumHost.application().getClass().getName());

        Activity welcome = ForumHost.launch();
        assertEquals(PACKAGE + "WelcomeActivity", welcome.getClass().getName());
        Dialog consent = ForumHost.dialog();
        assertNotNull("the first start asks for no consent", consent);
        ForumHost.accept(consent);

        Intent toGuide = ForumHost.nextStarted(welcome, 5000);
        assertNotNull("consenting opened no screen", toGuide);
        assertEquals(PACKAGE + "GuideActivity", toGuide.getComponent().getClassName());
        Activity guide = ForumHost.start(toGuide);
        ForumHost.click(guide, "action_start");

        Intent toMain = ForumHost.nextStarted(guide, 5000);
        assertNotNull("the guide opened no screen", toMain);
        assertEquals(PACKAGE + "MainActivity", toMain.getComponent().getClassName());
        ForumHost.start(toMain);

        Activity again = ForumHost.launch();
        Intent next = ForumHost.nextStarted(again, 10000);
        assertNotNull("a later start did not go on from the welcome screen", next);
        assertEquals(PACKAGE + "MainActivity", next.getComponent().getClassName());
    }
}
