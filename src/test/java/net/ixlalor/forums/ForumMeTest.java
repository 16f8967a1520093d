package net.ixlalor.forums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixlalor.accountsdk.OPAuthAccount;
import com.ixlalor.accountsdk.data.bean.AccountBean;
import com.ixlalor.membership.sdk.notification.NotificationJobReceiver;
import com.ixlalor.membership.sdk.notification.NotificationTask;

import net.ixlalor.forums.util.AccountHelperNew;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Program B's store tab, another user's profile opened from a thread's author, the user's XP and
 * the member centre, each from the screen the user starts it on, against the forum API stand-in (seed as in
 * ForumJobsTest: Eli 202 wrote thread 402 "Battery after the update").
 */
@RunWith(ProgramBTestRunner.class)
public class ForumMeTest {
    private static final String PACKAGE = "net.ixlalor.forums.ui.activity.";

    private static String text(Activity activity, String idName) {
        return ((TextView) activity.findViewById(ForumHost.id(activity, idName))).getText().toString();
    }

    private static void signInAsNewUser(String token) throws Exception {
        String user = ForumHost.api("GET", "users", token);
        ForumHost.signIn(Integer.parseInt(user.replaceAll("(?s).*\"user_id\":(\\d+).*", "$1")), token);
    }

    @Test
    public void aThreadsAuthorOpensTheirProfileWithTheirThreads() throws Exception {
        signInAsNewUser("token-ivy");
        Activity thread = ForumHost.open(PACKAGE + "ThreadsActivityNew", "key_thread_id", 402);
        ForumHost.settle(2000);
        ForumHost.click(thread, "ivThreadsAvatar");
        Intent next = ForumHost.nextStarted(thread, 2000);
        assertNotNull("the author's avatar opened no screen", next);
        assertEquals(PACKAGE + "OtherUserCenterActivity", next.getComponent().getClassName());

        Activity profile = ForumHost.start(next);
        ForumHost.settle(2000);
        assertTrue(ForumHost.texts(profile), ForumHost.shows(profile, "Eli"));
        assertEquals("Follow", text(profile, "action_follow_unfollow"));
        String followers = ForumHost.api("GET", "users/202/followers", null);
        assertEquals(followers.replaceAll("(?s).*\"users_total\":(\\d+).*", "$1"), text(profile, "action_followers_text"));

        ForumHost.click(profile, "action_postings");
        Activity postings = ForumHost.start(ForumHost.nextStarted(profile, 2000));
        ForumHost.settle(3000);
        assertTrue(ForumHost.texts(postings), ForumHost.shows(postings, "Battery after the update"));
    }

    @Test
    public void signingOutFromTheMeTabLeavesItSignedOutForTheNextUser() throws Exception {
        signInAsNewUser("token-max");
        Activity main = ForumHost.open(PACKAGE + "MainActivity");
        ForumHost.click(main, "navigation_profile");
        ForumHost.settle(3000);
        assertEquals("Max", text(main, "tv_user_name"));
        ForumHost.click(main, "action_log_out");
        ForumHost.accept(ForumHost.dialog());
        assertFalse("still signed in", AccountHelperNew.isLoggedIn());
        assertFalse(ForumHost.texts(main), ForumHost.shows(main, "Max"));

        AccountBean account = new AccountBean();
        account.token = "token-uma";
        OPAuthAccount.setDeviceAccount(account);
        try {
            ForumHost.tapShown(main, "action_settings");
            ForumHost.settle(3000);
            assertEquals("Uma", text(main, "tv_user_name"));
        } finally {
            OPAuthAccount.setDeviceAccount(null);
        }
    }

    @Test
    public void checkingInAddsItsXpToTheProfile() throws Exception {
        signInAsNewUser("token-jon");
        Activity main = ForumHost.open(PACKAGE + "MainActivity");
        ForumHost.click(main, "navigation_profile");
        ForumHost.settle(3000);
        assertEquals("0", text(main, "action_experience_text"));

        ForumHost.open(PACKAGE + "AssignmentActivity");
        ForumHost.settle(3000);
        assertEquals("5", text(main, "action_experience_text"));

        ForumHost.click(main, "action_experience");
        Activity rules = ForumHost.start(ForumHost.nextStarted(main, 2000));
        assertTrue(ForumHost.texts(rules), ForumHost.shows(rules, "You have 5 XP."));

        android.view.ViewGroup actions = rules.findViewById(ForumHost.id(rules, "forum_text_actions"));
        actions.getChildAt(actions.getChildCount() - 1).performClick();
        Activity history = ForumHost.start(ForumHost.nextStarted(rules, 2000));
        ForumHost.settle(2000);
        assertTrue(ForumHost.texts(history), ForumHost.shows(history, "Daily check-in"));
        assertTrue(ForumHost.texts(history), ForumHost.shows(history, "+5"));
    }

    @Test
    public void aMedalWonByCheckingInShowsOnTheMeTab() throws Exception {
        signInAsNewUser("token-xia");
        ForumHost.open(PACKAGE + "AssignmentActivity");
        ForumHost.settle(3000);
        Activity main = ForumHost.open(PACKAGE + "MainActivity");
        ForumHost.click(main, "navigation_profile");
        ForumHost.settle(3000);
        assertFalse(ForumHost.texts(main), ForumHost.shows(main, "No medals yet."));
        assertEquals(1, ((ViewGroup) main.findViewById(ForumHost.id(main, "medalLayout"))).getChildCount());
    }

    @Test
    public void theStoreTabShowsTheStoresPage() throws Exception {
        Activity main = ForumHost.open(PACKAGE + "MainActivity");
        ForumHost.click(main, "navigation_store");
        ForumHost.settle(1000);
        WebView page = main.findViewById(ForumHost.id(main, "store_webview"));
        String url = shadowOf(page).getLastLoadedUrl();
        assertNotNull("the store tab loaded no page", url);
        String site = System.getProperty("forum.api.baseUrl");
        assertTrue(url, url.startsWith(site.endsWith("/") ? site.substring(0, site.length() - 1) : site));
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        String html = new String(connection.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(html, html.contains("Phone 12"));
    }

    /** The member notification's fetch, as its job runs it when the alarm fires. */
    private static void fetchMemberNotification() {
        NotificationTask task = new NotificationTask(ForumHost.application());
        task.execute();
        for (int i = 0; i < 200 && task.getStatus() != AsyncTask.Status.FINISHED; i++) {
            ForumHost.settle(50);
        }
    }

    @Test
    public void theMemberNotificationStopsRetryingAfterTheDaysSecondFailedFetch() throws Exception {
        AccountHelperNew.getOPMember();
        AlarmManager alarms = ForumHost.application().getSystemService(AlarmManager.class);
        // each fetch of the notification's text fails
        fetchMemberNotification();
        assertNotNull("no retry after the first failure", shadowOf(alarms).getNextScheduledAlarm());
        // the alarm fires, and the job fetches again
        alarms.cancel(NotificationJobReceiver.startPhotoJobRceiver(ForumHost.application()));
        fetchMemberNotification();
        assertNull("a retry after the day's second failure", shadowOf(alarms).getNextScheduledAlarm());
    }

    /** The page at that address as the web view gets it, with the cookies it sends there. */
    private static String page(String url) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies != null) {
            connection.setRequestProperty("Cookie", cookies);
        }
        assertEquals(200, connection.getResponseCode());
        return new String(connection.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    @Test
    public void onAnIndianPhoneTheMeTabOpensTheMemberCentre() throws Exception {
        // the phone: an overseas one with the India feature, as its package manager reports them
        shadowOf(ForumHost.application().getPackageManager()).setSystemFeature("com.ixlalor.software.overseas", true);
        shadowOf(ForumHost.application().getPackageManager()).setSystemFeature("com.ixlalor.software.overseas.in", true);
        AccountBean account = new AccountBean();
        account.token = "token-kim";
        OPAuthAccount.setDeviceAccount(account);
        try {
            OPAuthAccount.getInstance().startLoginActivity(ForumHost.application());
            signInAsNewUser("token-kim");
            Activity main = ForumHost.open(PACKAGE + "MainActivity");
            ForumHost.click(main, "navigation_profile");
            ForumHost.settle(3000);
            View entrance = main.findViewById(ForumHost.id(main, "action_indian_member"));
            assertEquals("the member entrance is not shown", View.VISIBLE, entrance.getVisibility());
            assertEquals("Member Club", text(main, "action_indian_member_title"));

            entrance.performClick();
            Intent next = ForumHost.nextStarted(main, 2000);
            assertNotNull("the member entrance opened no screen", next);
            assertEquals("com.ixlalor.membership.sdk.ui.member.MemberActivity", next.getComponent().getClassName());
            Activity centre = ForumHost.start(next);
            WebView web = (WebView) ((ViewGroup) centre.findViewById(ForumHost.id(centre, "web_container"))).getChildAt(0);
            String url = shadowOf(web).getLastLoadedUrl();
            assertNotNull("the member centre loaded no page", url);
            assertTrue(url, url.startsWith(System.getProperty("member.api.baseUrl") + "member/sdk?webview=net_ixlalor_forums"));
            String html = page(url);
            assertTrue(html, html.contains("<h1>Kim</h1>"));
            assertTrue(html, html.contains("Paid membership: not purchased"));
        } finally {
            OPAuthAccount.setDeviceAccount(null);
        }
    }

    @Test
    public void theMemberCentreAsksAPhoneWithoutItsAccountSignedInToSignIn() throws Exception {
        shadowOf(ForumHost.application().getPackageManager()).setSystemFeature("com.ixlalor.software.overseas", true);
        shadowOf(ForumHost.application().getPackageManager()).setSystemFeature("com.ixlalor.software.overseas.in", true);
        signInAsNewUser("token-lou");
        Activity main = ForumHost.open(PACKAGE + "MainActivity");
        ForumHost.click(main, "navigation_profile");
        ForumHost.settle(3000);
        ForumHost.click(main, "action_indian_member");
        Activity centre = ForumHost.start(ForumHost.nextStarted(main, 2000));
        WebView web = (WebView) ((ViewGroup) centre.findViewById(ForumHost.id(centre, "web_container"))).getChildAt(0);
        String html = page(shadowOf(web).getLastLoadedUrl());
        assertTrue(html, html.contains("Sign in to see your membership."));
    }
}
