package net.ixlalor.forums;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command of program B (README: "Start program B"): creates CommunityApplication from
 * src/programB/AndroidManifest.xml (ProgramBTestRunner, which also starts the forum API stand-in
 * and the sign-in stand-in), launches the launcher activity and follows each screen that the
 * program moves to, as the Android host would. On the welcome screen it accepts the consent
 * dialog, on the guide it taps start, on the main screen it taps each tab. For each screen it
 * prints the activity and its visible texts and saves a PNG under app/target/start-screens-b.
 * Not part of the test suite (no Test suffix); run it with -Dtest=StartProgramB.
 */
@RunWith(ProgramBTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35)
public class StartProgramB {
    private static final String PACKAGE = "net.ixlalor.forums.ui.activity.";
    /** The bottom navigation's tabs of the main screen, by their menu item ids. */
    private static final String[] MAIN_TABS = {"navigation_home", "navigation_forums", "navigation_store",
            "navigation_activity", "navigation_profile"};

    @Test
    public void run() throws Exception {
        System.out.println("[start B] application: " + ForumHost.application().getClass().getName());
        Activity activity = ForumHost.launch();
        for (int step = 1; step <= 6; step++) {
            String name = activity.getClass().getName();
            String label = String.format("%02d", step);
            if (name.equals(PACKAGE + "MainActivity")) {
                ForumHost.settle(3000); // the home's lists load from the stand-in
            }
            ForumHost.report(label, activity);
            Dialog consent = ForumHost.dialog();
            if (name.equals(PACKAGE + "WelcomeActivity") && consent != null) {
                System.out.println("[start B]   accepting the consent");
                ForumHost.accept(consent);
            } else if (name.equals(PACKAGE + "GuideActivity")) {
                System.out.println("[start B]   tapping start");
                ForumHost.click(activity, "action_start");
            } else if (name.equals(PACKAGE + "MainActivity")) {
                for (String tab : MAIN_TABS) {
                    System.out.println("[start B]   tab " + tab);
                    ForumHost.click(activity, tab);
                    ForumHost.settle(3000);
                    ForumHost.report(label + "-" + tab.substring("navigation_".length()), activity);
                }
            }
            Intent next = ForumHost.nextStarted(activity, 5000);
            if (next == null) {
                System.out.println("[start B] " + activity.getClass().getSimpleName() + " starts no further screen");
                break;
            }
            System.out.println("[start B]   -> " + next.getComponent().getClassName());
            activity = ForumHost.start(next);
        }
        System.out.println("[start B] pictures in " + ForumHost.SCREENS.getAbsolutePath());
    }
}
