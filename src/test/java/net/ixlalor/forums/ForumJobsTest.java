package net.ixlalor.forums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ixlalor.accountsdk.OPAuthAccount;
import com.ixlalor.accountsdk.data.bean.AccountBean;
import com.ixlalor.platform.library.exception.ParameterException;

import net.ixlalor.forums.dto.FeedbackCategoryNodeDTO;
import net.ixlalor.forums.dto.ThreadItemDTO;
import net.ixlalor.forums.entity.DraftUnitEntity;
import net.ixlalor.forums.entity.HomeItemEntity;
import net.ixlalor.forums.storage.database.DraftManager;
import net.ixlalor.forums.ui.widget.QuoteView;
import net.ixlalor.forums.util.AccountHelperNew;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Program B's jobs from their screens, as a user does them, against the forum API stand-in (seed:
 * Dana 201 and Eli 202; forums 7 Announcements and 302 General; Dana's thread 401 "Welcome to
 * the forums" with Eli's reply, Eli's thread 402 "Battery after the update"). A signed-in user is
 * one whose forum token and id the program has stored, as its sign-in leaves them. The stand-in
 * keeps what the tests do, so each test reads only what no other test changes.
 */
@RunWith(ProgramBTestRunner.class)
public class ForumJobsTest {
    private static final String PACKAGE = "net.ixlalor.forums.ui.activity.";

    @Test
    public void theForumsTabListsAForumsThreads() throws Exception {
        Activity main = ForumHost.open(PACKAGE + "MainActivity");
        ForumHost.click(main, "navigation_forums");
        ForumHost.settle(3000);
        assertTrue(ForumHost.texts(main), ForumHost.shows(main, "Welcome to the forums"));
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void theHomeTabListsTheRecentThreadsAndOpensOne() throws Exception {
        Activity main = ForumHost.open(PACKAGE + "MainActivity");
        ForumHost.settle(3000);
        assertTrue(ForumHost.texts(main), ForumHost.shows(main, "Battery after the update"));

        ListView threads = main.findViewById(ForumHost.id(main, "lv_threads"));
        int row = -1;
        for (int i = threads.getHeaderViewsCount(); i < threads.getCount() && row < 0; i++) {
            HomeItemEntity item = (HomeItemEntity) threads.getItemAtPosition(i);
            if ("thread".equals(item.getType()) && ((ThreadItemDTO) item.getContent()).getThreadId() == 402) {
                row = i;
            }
        }
        assertTrue("thread 402 is not in the home list", row >= 0);
        threads.performItemClick(null, row, 0);
        Intent next = ForumHost.nextStarted(main, 2000);
        assertNotNull("tapping a thread opened no screen", next);
        Activity thread = ForumHost.start(next);
        ForumHost.settle(3000);
        assertFalse("the thread closed", thread.isFinishing());
        assertTrue(ForumHost.texts(thread), ForumHost.shows(thread, "Same here, much better."));
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void readingAThreadShowsItsPostsAndReplies() throws Exception {
        Activity thread = ForumHost.open(PACKAGE + "ThreadActivity", "key_thread_id", 401);
        ForumHost.settle(2000);
        assertFalse("the thread closed", thread.isFinishing());
        assertTrue(ForumHost.texts(thread), ForumHost.shows(thread, "Welcome to the forums"));
        assertTrue(ForumHost.texts(thread), ForumHost.shows(thread, "Eli"));
    }

    @Test
    public void aMissingThreadClosesItsScreen() throws Exception {
        Activity thread = ForumHost.open(PACKAGE + "ThreadActivity", "key_thread_id", 999);
        ForumHost.settle(2000);
        assertTrue("a thread that is not there left its screen open", thread.isFinishing());
    }

    @Test
    public void searchFindsThreadsByTheirWords() throws Exception {
        Activity search = ForumHost.open(PACKAGE + "NewSearchActivity");
        EditText input = search.findViewById(ForumHost.id(search, "forum_search_input"));
        input.setText("battery");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ForumHost.settle(3000);
        assertTrue(ForumHost.texts(search), ForumHost.shows(search, "Battery after the update"));
    }

    @Test
    public void aFilterTappedOfflineLeavesTheFoundThreadsShown() throws Exception {
        Activity search = ForumHost.open(PACKAGE + "NewSearchActivity");
        EditText input = search.findViewById(ForumHost.id(search, "forum_search_input"));
        input.setText("battery");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ForumHost.settle(3000);
        ForumHost.click(search, "action_filter");
        ForumHost.settle(2000);
        ConnectivityManager network = (ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        GridView products = search.findViewById(ForumHost.id(search, "gv_product"));
        products.performItemClick(null, 1, 1);
        ForumHost.settle(1000);
        assertTrue(ForumHost.texts(search), ForumHost.shows(search, "Battery after the update"));
    }

    @Test
    public void aSearchedWordIsOfferedInTheNextSearchsHistory() throws Exception {
        Activity search = ForumHost.open(PACKAGE + "NewSearchActivity");
        EditText input = search.findViewById(ForumHost.id(search, "forum_search_input"));
        input.setText("update");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ForumHost.settle(3000);

        Activity again = ForumHost.open(PACKAGE + "NewSearchActivity");
        ForumHost.settle(2000);
        ListView history = again.findViewById(ForumHost.id(again, "lv_search_history"));
        assertEquals(ForumHost.texts(again), "update", history.getItemAtPosition(0));
        history.performItemClick(null, 0, 0);
        ForumHost.settle(3000);
        assertTrue(ForumHost.texts(again), ForumHost.shows(again, "Battery after the update"));
    }

    @Test
    public void aThreadShowsItsTitleAboveItsPost() throws Exception {
        Activity thread = ForumHost.open(PACKAGE + "ThreadsActivityNew", "key_thread_id", 402);
        ForumHost.settle(2000);
        TextView title = thread.findViewById(ForumHost.id(thread, "tvThreadsMainTitle"));
        assertEquals("Battery after the update", title.getText().toString());
        TextView barTitle = thread.findViewById(ForumHost.id(thread, "tvSmallTitle"));
        assertEquals("Battery after the update", barTitle.getText().toString());
    }

    @Test
    public void theCategoryStepMovesANewThreadToTheForumPicked() throws Exception {
        ForumHost.signIn(201, "token-dana");
        Activity post = ForumHost.open(PACKAGE + "NewThreadActivity", "forum_id", 7, "forum_name", "Announcements");
        ForumHost.settle(1000);
        ForumHost.click(post, "tv_forum_chooser");
        ForumHost.settle(2000);
        ForumHost.tapText(post, "General");
        TextView forum = post.findViewById(ForumHost.id(post, "tv_forum_chooser"));
        assertEquals("General", forum.getText().toString());
    }

    @Test
    public void afterASignInFromTheMeTabANewThreadStartsInTheForumShown() throws Exception {
        AccountBean account = new AccountBean();
        account.token = "token-nia";
        OPAuthAccount.setDeviceAccount(account);
        try {
            Activity main = ForumHost.open(PACKAGE + "MainActivity");
            ForumHost.click(main, "navigation_profile");
            ForumHost.settle(2000);
            ForumHost.click(main, "action_settings");
            ForumHost.settle(3000);
            assertTrue("the Me tab's settings did not sign in", AccountHelperNew.isLoggedIn());

            ForumHost.click(main, "navigation_forums");
            ForumHost.settle(3000);
            ForumHost.tapShown(main, "action_new_thread");
            Intent next = ForumHost.nextStarted(main, 2000);
            assertNotNull("New thread opened no screen", next);
            assertEquals(7, next.getIntExtra("forum_id", -1));
        } finally {
            OPAuthAccount.setDeviceAccount(null);
        }
    }

    @Test
    public void aReplyReachesTheAuthorsNotifications() throws Exception {
        ForumHost.api("POST", "posts", "token-eli", "thread_id", "401", "post_body", "Thanks for the welcome");
        ForumHost.signIn(201, "token-dana");
        Activity main = ForumHost.open(PACKAGE + "MainActivity");
        ForumHost.click(main, "navigation_activity");
        ForumHost.settle(3000);
        assertTrue(ForumHost.texts(main), ForumHost.shows(main, "Eli replied to the thread Welcome to the forums."));
    }

    @Test
    public void followingAUserPutsThemInTheFollowingList() throws Exception {
        ForumHost.signIn(201, "token-dana");
        Activity profile = ForumHost.open(PACKAGE + "OtherUserCenterActivity", "key_user_id", 202);
        ForumHost.settle(2000);
        assertTrue(ForumHost.texts(profile), ForumHost.shows(profile, "Eli"));
        ForumHost.click(profile, "action_follow_unfollow");
        ForumHost.settle(2000);

        Activity following = ForumHost.open(PACKAGE + "FollowingActivity", "key_user_id", 201);
        ForumHost.settle(2000);
        assertTrue(ForumHost.texts(following), ForumHost.shows(following, "Eli"));
    }

    @Test
    public void checkingInWinsTheFirstMedal() throws Exception {
        ForumHost.signIn(201, "token-dana");
        Activity assignment = ForumHost.open(PACKAGE + "AssignmentActivity");
        ForumHost.settle(3000);
        assertTrue(ForumHost.api("GET", "checkin/status", "token-dana").contains("\"checkIn\":true"));

        Activity medals = ForumHost.open(PACKAGE + "MedalActivity", "key_user_id", 201);
        ForumHost.settle(2000);
        assertTrue(ForumHost.texts(medals), ForumHost.shows(medals, "First check-in"));
    }

    @Test
    public void postingANewThreadPublishesIt() throws Exception {
        ForumHost.signIn(201, "token-dana");
        Activity post = ForumHost.open(PACKAGE + "NewThreadActivity", "forum_id", 302, "forum_name", "General");
        ForumHost.settle(1000);
        ((EditText) post.findViewById(ForumHost.id(post, "tv_thread_title"))).setText("Camera tips");
        View content = post.findViewById(ForumHost.id(post, "cl_thread_content"));
        ForumHost.typeInto(content, "Use the night mode.");
        ForumHost.menu(post, "action_thread_publish");
        ForumHost.settle(3000);
        assertTrue(ForumHost.api("GET", "threads", null, "forum_id", "302").contains("Camera tips"));
    }

    @Test
    public void aNewThreadLeftUnpostedComesBackAsADraft() throws Exception {
        ForumHost.signIn(201, "token-dana");
        ActivityController<? extends Activity> controller = newThread();
        Activity post = controller.get();
        ForumHost.typeInto(post.findViewById(ForumHost.id(post, "cl_thread_content")), "Charge it overnight.");
        controller.pause().stop().destroy();

        Activity again = newThread().get();
        assertTrue(ForumHost.texts(again), ForumHost.shows(again, "Charge it overnight."));
    }

    @Test
    public void aPublishedThreadDoesNotComeBackAsADraft() throws Exception {
        ForumHost.signIn(201, "token-dana");
        ActivityController<? extends Activity> controller = newThread();
        Activity post = controller.get();
        ((EditText) post.findViewById(ForumHost.id(post, "tv_thread_title"))).setText("Lens cloth");
        ForumHost.typeInto(post.findViewById(ForumHost.id(post, "cl_thread_content")), "Microfibre only.");
        ForumHost.menu(post, "action_thread_publish");
        ForumHost.settle(3000);
        assertTrue(ForumHost.api("GET", "threads", null, "forum_id", "302").contains("Lens cloth"));
        controller.pause().stop().destroy();

        Activity again = newThread().get();
        assertFalse(ForumHost.texts(again), ForumHost.shows(again, "Microfibre only."));
    }

    @Test
    public void aDraftPieceTakesAFreeIndexButNotOneInUse() throws Exception {
        DraftManager drafts = new DraftManager(ForumHost.application());
        drafts.insertDraft(new DraftUnitEntity(5, "Charge it overnight."), "reply_thread", 401);
        drafts.insertDraft(new DraftUnitEntity(7, "Use the night mode."), "reply_thread", 401);
        drafts.insertDraft(new DraftUnitEntity(0, "Microfibre only."), "reply_thread", 401);
        try {
            drafts.insertDraft(new DraftUnitEntity(5, "Lens cloth"), "reply_thread", 401);
            fail("index 5 is in use");
        } catch (ParameterException expected) {
        }
        assertEquals(3, drafts.getDrafts("reply_thread", 401).size());
    }

    /** The new-thread screen in forum General, whose controller the test keeps to close it. */
    private static ActivityController<? extends Activity> newThread() throws ClassNotFoundException {
        Intent intent = new Intent().setClassName(ForumHost.application(), PACKAGE + "NewThreadActivity")
                .putExtra("forum_id", 302).putExtra("forum_name", "General");
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(PACKAGE + "NewThreadActivity").asSubclass(Activity.class), intent).setup();
        ForumHost.settle(1000);
        return controller;
    }

    @Test
    public void aNewThreadTitledInGermanTakesGermanAndIsPostedInIt() throws Exception {
        signInAsNewUser("token-lena");
        Activity main = ForumHost.open(PACKAGE + "MainActivity");
        tickContentLanguages(main, "Deutsch", "Français");
        ForumHost.click(main, "navigation_forums");
        ForumHost.settle(3000);
        ForumHost.tapShown(main, "action_new_thread");
        Activity post = ForumHost.start(ForumHost.nextStarted(main, 2000));
        TextView language = post.findViewById(ForumHost.id(post, "tv_select_language"));
        ForumHost.typeInto(post.findViewById(ForumHost.id(post, "tv_thread_title")), "Das Wetter ist heute sehr schön und wir gehen in den Park");
        for (int i = 0; i < 50 && "English".contentEquals(language.getText()); i++) ForumHost.settle(100);
        assertEquals("Deutsch", language.getText().toString());
        assertEquals("The thread's language is now Deutsch.", ShadowToast.getTextOfLatestToast());
        ForumHost.typeInto(post.findViewById(ForumHost.id(post, "cl_thread_content")), "Wer kommt mit?");
        ForumHost.menu(post, "action_thread_publish");
        ForumHost.settle(3000);
        String threads = ForumHost.api("GET", "threads", null, "forum_id", "7");
        assertEquals("de", threads.replaceAll("(?s).*\"thread_title\":\"Das Wetter[^\"]*\".*?\"thread_language\":\"(\\w*)\".*", "$1"));
    }

    @Test
    public void anIssueSentFromTheFeedbackFormIsListedAsTheUsersFeedbackWithItsScreenshot() throws Exception {
        signInAsNewUser("token-ida");
        Activity form = ForumHost.open(PACKAGE + "SubmitFeedbackActivity", "key_title", "Battery",
                "key_category_id", 71, "key_sub_category_id", 711);
        ForumHost.settle(2000);
        ForumHost.pickPicture(form, "action_add_screenshot");
        ForumHost.settle(2000);
        assertTrue(ForumHost.texts(form), ForumHost.shows(form, "Add screenshots (1/3)"));
        ((EditText) form.findViewById(ForumHost.id(form, "et_issue_title"))).setText("Drains overnight");
        ((EditText) form.findViewById(ForumHost.id(form, "et_issue_description")))
                .setText("The battery drops by half overnight while the phone is idle.");
        ((EditText) form.findViewById(ForumHost.id(form, "et_email"))).setText("ida@example.com");
        ForumHost.click(form, "action_submit_issue");
        ForumHost.settle(3000);
        String list = ForumHost.api("GET", "feedback/user-list", "token-ida");
        assertTrue(list, list.contains("Drains overnight"));
        String id = list.replaceAll("(?s).*\"thread_id\":(\\d+).*", "$1");
        String report = ForumHost.api("GET", "feedback", "token-ida", "thread_id", id);
        assertPictureAt(report.replaceAll("(?s).*\"imgs\":\\[\\{\"link\":\"([^\"]+)\".*", "$1"));
        ForumHost.api("DELETE", "threads/" + id, "token-ida"); // the report would stay for the tests after
    }

    @Test
    public void theMissionsPageListsTheMissions() throws Exception {
        ForumHost.signIn(201, "token-dana");
        Activity assignment = ForumHost.open(PACKAGE + "AssignmentActivity");
        ForumHost.settle(3000);
        assertTrue(ForumHost.texts(assignment), ForumHost.shows(assignment, "Get a like on one of your posts"));
        // Dana's seed reply is today's: the daily reply mission is done and stays listed
        assertTrue(ForumHost.texts(assignment), ForumHost.shows(assignment, "Reply to any thread today"));
    }

    @Test
    public void theMainScreensBarBearsTheShownTabsItems() throws Exception {
        ForumHost.signIn(201, "token-dana");
        Activity main = ForumHost.open(PACKAGE + "MainActivity");
        ForumHost.settle(3000);
        ForumHost.tapShown(main, "action_assignment");
        Intent next = ForumHost.nextStarted(main, 2000);
        assertNotNull("Missions opened no screen", next);
        assertEquals(PACKAGE + "AssignmentActivity", next.getComponent().getClassName());
        assertFalse("the popup lists no Your languages", languageRows(main, "Your languages").isEmpty());
    }

    @Test
    public void aSearchWithNothingFoundOffersToStartANewThread() throws Exception {
        ForumHost.signIn(201, "token-dana");
        Activity search = ForumHost.open(PACKAGE + "NewSearchActivity");
        EditText input = search.findViewById(ForumHost.id(search, "forum_search_input"));
        input.setText("zebra");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ForumHost.settle(3000);
        assertTrue(ForumHost.texts(search), ForumHost.shows(search, "Nothing found."));
        ForumHost.click(search, "action_new_thread");
        Intent next = ForumHost.nextStarted(search, 2000);
        assertNotNull("New thread opened no screen", next);
        assertEquals(PACKAGE + "NewThreadActivity", next.getComponent().getClassName());
        assertEquals(279, next.getIntExtra("forum_id", 0));
    }

    @Test
    public void searchFindsMembersByTheirNamesAndOpensTheirProfile() throws Exception {
        Activity search = ForumHost.open(PACKAGE + "NewSearchActivity");
        EditText input = search.findViewById(ForumHost.id(search, "forum_search_input"));
        input.setText("dana");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ForumHost.settle(3000);
        ListView users = search.findViewById(ForumHost.id(search, "lv_user"));
        assertTrue(ForumHost.texts(search), ForumHost.shows(search, "Dana"));
        users.performItemClick(null, 0, 0);
        Intent next = ForumHost.nextStarted(search, 2000);
        assertNotNull("tapping a member opened no screen", next);
        assertEquals(PACKAGE + "OtherUserCenterActivity", next.getComponent().getClassName());
        assertEquals(201, next.getIntExtra("key_user_id", 0));
    }

    @Test
    public void theUsersFeedbackIsListedAndOpensItsReport() throws Exception {
        signInAsNewUser("token-lou");
        ForumHost.api("POST", "feedback", "token-lou", "forum_id", "711", "thread_title", "Screen flickers",
                "post_body", "The screen flickers at low brightness.");
        Activity feedback = ForumHost.open(PACKAGE + "UserFeedbackActivity");
        ForumHost.settle(2000);
        ForumHost.click(feedback, "action_popup_window");
        Activity list = ForumHost.start(ForumHost.nextStarted(feedback, 2000));
        ForumHost.settle(2000);
        assertTrue(ForumHost.texts(list), ForumHost.shows(list, "Screen flickers | Pending"));

        ((ListView) list.findViewById(ForumHost.id(list, "forum_list"))).performItemClick(null, 0, 0);
        Activity report = ForumHost.start(ForumHost.nextStarted(list, 2000));
        ForumHost.settle(2000);
        assertTrue(ForumHost.texts(report), ForumHost.shows(report, "The screen flickers at low brightness."));
    }

    @Test
    public void aWatchedThreadIsListedInTheFavorites() throws Exception {
        signInAsNewUser("token-mia");
        ForumHost.api("POST", "threads/402/followers", "token-mia");
        Activity main = ForumHost.open(PACKAGE + "MainActivity");
        ForumHost.click(main, "navigation_profile");
        ForumHost.settle(3000);
        ForumHost.click(main, "action_favorites");
        Activity favorites = ForumHost.start(ForumHost.nextStarted(main, 2000));
        ForumHost.settle(2000);
        assertTrue(ForumHost.texts(favorites), ForumHost.texts(favorites).matches("(?s).*\\| Eli \\| [^|]+ \\| Battery after the update.*"));
    }

    @Test
    public void aMembersAvatarOpensFullSize() throws Exception {
        Activity profile = ForumHost.open(PACKAGE + "OtherUserCenterActivity", "key_user_id", 202);
        ForumHost.settle(2000);
        ForumHost.click(profile, "iv_avatar");
        Intent next = ForumHost.nextStarted(profile, 2000);
        assertNotNull("tapping the avatar opened no screen", next);
        Activity picture = ForumHost.start(next);
        ForumHost.settle(1000);
        ViewGroup pager = picture.findViewById(ForumHost.id(picture, "forum_image_pager"));
        assertEquals(1, pager.getChildCount());
        // Eli has no avatar picture: the picture screen shows its loading placeholder
        assertNotNull("the picture shows nothing", ((uk.co.senab.photoview.PhotoView) pager.getChildAt(0)).getDrawable());
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void goingToTheSecondPageOfALongThreadShowsItsPosts() throws Exception {
        String threadId = threadOfEli("Counting", "One reply a number.");
        for (int i = 1; i <= 24; i++) {
            ForumHost.api("POST", "posts", "token-eli", "thread_id", threadId, "post_body", String.format("Reply #%02d", i));
        }
        Activity reader = openThread(threadId);
        assertTrue(ForumHost.texts(reader), ForumHost.shows(reader, "Reply #05"));
        ForumHost.click(reader, "llPage");
        android.app.Dialog pages = ForumHost.dialog();
        assertNotNull("the page button opened no page picker", pages);
        ((android.widget.NumberPicker) pages.findViewById(ForumHost.id(reader, "np_select_page"))).setValue(2);
        pages.findViewById(ForumHost.id(reader, "action_ok")).performClick();
        ForumHost.settle(2000);
        assertTrue(ForumHost.texts(reader), ForumHost.shows(reader, "Reply #20"));
        assertFalse(ForumHost.texts(reader), ForumHost.shows(reader, "Reply #05"));
    }

    /** The user id of the stand-in's user of {@code token}, whom the stand-in makes on its first call. */
    private static int userOf(String token) throws Exception {
        return Integer.parseInt(ForumHost.api("GET", "users", token).replaceAll("(?s).*\"user_id\":(\\d+).*", "$1"));
    }

    /** Shows the Activity tab's page of that index (0 notifications, 1 conversations, 2 news feed). */
    private static void activityPage(Activity main, int page) {
        ForumHost.click(main, "navigation_activity");
        ((androidx.viewpager.widget.ViewPager) main.findViewById(ForumHost.id(main, "view_pager"))).setCurrentItem(page);
        ForumHost.settle(3000);
    }

    /** The list on screen whose rows are of that type. */
    private static ListView listOf(View view, Class<?> rowType) {
        return (ListView) ForumHost.shownView(view, v -> v instanceof ListView && ((ListView) v).getCount() > 0
                && rowType.isInstance(((ListView) v).getItemAtPosition(0)));
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void aConversationStartedOnAProfileIsReadAndAnsweredByTheMemberItWasWith() throws Exception {
        int oda = userOf("token-oda");
        signInAsNewUser("token-ned");
        Activity profile = ForumHost.open(PACKAGE + "OtherUserCenterActivity", "key_user_id", oda);
        ForumHost.settle(2000);
        ForumHost.click(profile, "action_new_conversation");
        Activity start = ForumHost.start(ForumHost.nextStarted(profile, 2000));
        ((EditText) start.findViewById(ForumHost.id(start, "forum_edit_title"))).setText("Meet-up");
        ((EditText) start.findViewById(ForumHost.id(start, "forum_edit_content"))).setText("Shall we meet at the fair?");
        ForumHost.click(start, "forum_edit_submit");
        for (int i = 0; i < 20 && !start.isFinishing(); i++) {
            ForumHost.settle(500);
        }
        assertTrue("the sent conversation stayed open", start.isFinishing());

        ForumHost.signIn(oda, "token-oda");
        Activity main = ForumHost.open(PACKAGE + "MainActivity");
        activityPage(main, 1);
        ListView conversations = listOf(main.getWindow().getDecorView(), net.ixlalor.forums.dto.ConversationDTO.class);
        assertNotNull(ForumHost.texts(main), conversations);
        conversations.performItemClick(null, 0, 0);
        Activity messages = ForumHost.start(ForumHost.nextStarted(main, 2000));
        ForumHost.settle(2000);
        assertTrue(ForumHost.texts(messages), ForumHost.shows(messages, "Ned | Reply"));
        assertTrue(ForumHost.texts(messages), ForumHost.shows(messages, "Shall we meet at the fair?"));

        ((EditText) messages.findViewById(ForumHost.id(messages, "forum_list_reply_input"))).setText("Yes, at noon.");
        ForumHost.click(messages, "forum_list_reply_send");
        ForumHost.settle(2000);
        assertTrue(ForumHost.texts(messages), ForumHost.shows(messages, "Yes, at noon."));
    }

    @Test
    public void theNewsFeedShowsTheThreadsOfTheUsersOneFollows() throws Exception {
        int quin = userOf("token-quin");
        ForumHost.api("POST", "threads", "token-quin", "forum_id", "302", "thread_title", "Night photos",
                "post_body", "Tripod or not?");
        signInAsNewUser("token-pia");
        ForumHost.api("POST", "users/" + quin + "/followers", "token-pia");
        Activity main = ForumHost.open(PACKAGE + "MainActivity");
        activityPage(main, 2);
        assertTrue(ForumHost.texts(main), ForumHost.shows(main, "Quin posted a new thread. | Night photos"));
    }

    @Test
    public void aLanguageChosenForTheForumsIsSaved() throws Exception {
        signInAsNewUser("token-rae");
        tickContentLanguages(ForumHost.open(PACKAGE + "MainActivity"), "Deutsch");
        assertTrue(ForumHost.api("GET", "users/language-options", "token-rae").contains("\"active_languages\":[\"de\"]"));
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void theForumsTabListsOnlyTheThreadsInTheUsersLanguages() throws Exception {
        for (String[] thread : new String[][] {{"Guten Morgen zusammen", "de"}, {"Bonjour tout le monde", "fr"}}) {
            elisThreads.add(ForumHost.api("POST", "threads", "token-eli", "forum_id", "7", "thread_title", thread[0],
                    "post_body", thread[0], "language", thread[1]).replaceAll("(?s).*\"thread_id\":(\\d+).*", "$1"));
        }
        signInAsNewUser("token-tom");
        Activity main = ForumHost.open(PACKAGE + "MainActivity");
        tickContentLanguages(main, "Deutsch");
        ForumHost.click(main, "navigation_forums");
        ForumHost.settle(3000);
        assertTrue(ForumHost.texts(main), ForumHost.shows(main, "Welcome to the forums"));
        assertTrue(ForumHost.texts(main), ForumHost.shows(main, "Guten Morgen zusammen"));
        assertFalse(ForumHost.texts(main), ForumHost.shows(main, "Bonjour tout le monde"));
    }

    @Test
    public void theLanguagePopupListsEachOfTheUsersLanguagesOnce() throws Exception {
        signInAsNewUser("token-cal");
        Activity main = ForumHost.open(PACKAGE + "MainActivity");
        tickContentLanguages(main, "Deutsch");
        assertEquals(1, languageRows(main, "Deutsch").size());
    }

    /** From the main screen: the Forums tab, then Content languages on the bar; the rows of its popup that read [text]. */
    private static java.util.ArrayList<View> languageRows(Activity main, String text) throws Exception {
        ForumHost.click(main, "navigation_forums");
        ForumHost.settle(3000);
        ForumHost.tapShown(main, "action_language_filter");
        PopupWindow languages = shadowOf(ForumHost.application()).getLatestPopupWindow();
        assertTrue("Content languages opened no popup", languages != null && languages.isShowing());
        java.util.ArrayList<View> rows = new java.util.ArrayList<>();
        languages.getContentView().findViewsWithText(rows, text, View.FIND_VIEWS_WITH_TEXT);
        return rows;
    }

    /** From the main screen's Me tab, Settings, Content languages: ticks the languages of those names and leaves, which saves them. */
    private static void tickContentLanguages(Activity main, String... names) throws Exception {
        ForumHost.click(main, "navigation_profile");
        ForumHost.settle(3000);
        ForumHost.click(main, "action_settings");
        Activity settings = ForumHost.start(ForumHost.nextStarted(main, 2000));
        java.util.ArrayList<View> buttons = new java.util.ArrayList<>();
        settings.getWindow().getDecorView().findViewsWithText(buttons, "Content languages", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        Intent next = ForumHost.nextStarted(settings, 2000);
        assertNotNull("Content languages opened no screen", next);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        Activity select = controller.get();
        ForumHost.settle(2000);
        assertTrue(ForumHost.texts(select), ForumHost.shows(select, names[0]));
        ListView list = select.findViewById(ForumHost.id(select, "forum_list"));
        for (int i = 0; i < list.getCount(); i++) {
            if (java.util.List.of(names).contains(((net.ixlalor.forums.entity.LanguageEntity) list.getItemAtPosition(i)).getValue())) {
                list.getChildAt(i - list.getFirstVisiblePosition()).performClick();
            }
        }
        select.onBackPressed();
        controller.pause().stop().destroy();
        ForumHost.settle(2000);
    }

    @Test
    public void aPicturePickedInThePickerGoesBackToTheFeedbackForm() throws Exception {
        ForumHost.signIn(202, "token-eli");
        Activity form = ForumHost.open(PACKAGE + "SubmitFeedbackActivity", "key_title", "Battery",
                "key_category_id", 71, "key_sub_category_id", 711);
        ForumHost.settle(2000);
        Activity picker = ForumHost.pickPicture(form, "action_add_screenshot");
        assertTrue("the picker stayed open", picker.isFinishing());
        assertEquals(java.util.List.of(new java.io.File(ForumHost.application().getCacheDir(), "settings.png").getPath()),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result"));
    }

    @Test
    public void aPictureInsertedInANewThreadIsPostedWithIt() throws Exception {
        signInAsNewUser("token-una");
        Activity post = ForumHost.open(PACKAGE + "NewThreadActivity", "forum_id", 302, "forum_name", "General");
        ForumHost.settle(1000);
        ((EditText) post.findViewById(ForumHost.id(post, "tv_thread_title"))).setText("Sunset shot");
        ForumHost.typeInto(post.findViewById(ForumHost.id(post, "cl_thread_content")), "Taken last night.");
        ForumHost.pickPicture(post, "iv_insert_pictures");
        ForumHost.settle(2000);
        ForumHost.menu(post, "action_thread_publish");
        ForumHost.settle(3000);
        String threads = ForumHost.api("GET", "threads", null, "forum_id", "302");
        assertTrue(threads, threads.contains("[ATTACH=full]"));
        assertPictureAt(threads.replaceAll("(?s).*\"thread_title\":\"Sunset shot\".*?\"permalink\":\"([^\"]+/attachments/\\d+)\".*", "$1"));
    }

    @Test
    public void theUploadingNoteOfAPictureInsertedInANewThreadGoesOnceItIsUploaded() throws Exception {
        signInAsNewUser("token-ada");
        Activity post = ForumHost.open(PACKAGE + "NewThreadActivity", "forum_id", 302, "forum_name", "General");
        ForumHost.settle(1000);
        ForumHost.pickPicture(post, "iv_insert_pictures");
        ForumHost.settle(2000);
        assertNull(ForumHost.dialog());
    }

    /** The address serves a picture (the stand-in kept the upload). */
    private static void assertPictureAt(String address) throws Exception {
        try (java.io.InputStream in = new java.net.URL(address).openStream()) {
            assertTrue("no picture at " + address, in.readAllBytes().length > 0);
        }
    }

    /** Opens the Forums tab's forum selection from the main screen. */
    private static Activity openSelectForums(Activity main) throws Exception {
        ForumHost.click(main, "action_select_forum_tab");
        Activity select = ForumHost.start(ForumHost.nextStarted(main, 2000));
        ForumHost.settle(2000);
        return select;
    }

    /** The check box of that forum in the forum selection. */
    private static CheckBox forumBox(View view, String title) {
        return (CheckBox) ForumHost.shownView(view, v -> v instanceof CheckBox && title.equals(((CheckBox) v).getText().toString()));
    }

    @Test
    public void aForumUntickedInTheForumSelectionStaysUnticked() throws Exception {
        Activity main = ForumHost.open(PACKAGE + "MainActivity");
        ForumHost.click(main, "navigation_forums");
        ForumHost.settle(3000);
        Activity select = openSelectForums(main);
        assertTrue(ForumHost.texts(select), ForumHost.shows(select, "Phones | Announcements | General"));
        CheckBox general = forumBox(select.getWindow().getDecorView(), "General");
        assertTrue("General is not ticked", general.isChecked());
        general.performClick();
        select.onBackPressed();
        ForumHost.settle(1000);

        select = openSelectForums(main);
        assertFalse("General is ticked again", forumBox(select.getWindow().getDecorView(), "General").isChecked());
        assertTrue("Announcements lost its tick", forumBox(select.getWindow().getDecorView(), "Announcements").isChecked());
    }

    /** Signs in as the stand-in's user of {@code token}, whom the stand-in makes on its first call. */
    private static void signInAsNewUser(String token) throws Exception {
        String user = ForumHost.api("GET", "users", token);
        ForumHost.signIn(Integer.parseInt(user.replaceAll("(?s).*\"user_id\":(\\d+).*", "$1")), token);
    }

    /** Replies {@code text} to thread 402 from the reader the lists open: its reply button, the editor, submit, back to the reader. */
    private static void replyToThread402(String text) throws Exception {
        Activity thread = openThread("402");
        ForumHost.click(thread, "flReplyComment");
        sendReply(thread, text);
    }

    /** Writes {@code text} in the reply editor that the reader has started and sends it; the editor's result goes back to the reader. */
    private static void sendReply(Activity reader, String text) throws Exception {
        Intent editor = ForumHost.nextStarted(reader, 2000);
        Activity reply = ForumHost.start(editor);
        ((EditText) reply.findViewById(ForumHost.id(reply, "forum_edit_content"))).setText(text);
        ForumHost.click(reply, "forum_edit_submit");
        ForumHost.settle(3000);
        ForumHost.returnResult(reply, reader, editor);
    }

    /** Eli's threads that this test made, which it deletes when done: the other tests see Eli's postings as seeded. */
    private final java.util.List<String> elisThreads = new java.util.ArrayList<>();

    @After
    public void deleteElisThreads() throws Exception {
        for (String id : elisThreads) {
            ForumHost.api("DELETE", "threads/" + id, "token-eli");
        }
    }

    /** Eli's new thread in the forum 302, with its first post: the thread's id. */
    private String threadOfEli(String title, String firstPost) throws Exception {
        String thread = ForumHost.api("POST", "threads", "token-eli", "forum_id", "302", "thread_title", title,
                "post_body", firstPost);
        elisThreads.add(thread.replaceAll("(?s).*\"thread_id\":(\\d+).*", "$1"));
        return elisThreads.get(elisThreads.size() - 1);
    }

    /** Opens the thread's reader, as a list's row does. */
    private static Activity openThread(String threadId) throws Exception {
        Activity reader = ForumHost.open(PACKAGE + "ThreadsActivityNew", "key_thread_id", Integer.parseInt(threadId));
        ForumHost.settle(2000);
        return reader;
    }

    @Test
    public void aReplyDoesTheDailyReplyMission() throws Exception {
        signInAsNewUser("token-gus");
        replyToThread402("Mine too.");
        assertEquals("Daily post done: 10 XP.", ShadowToast.getTextOfLatestToast());

        Activity assignment = ForumHost.open(PACKAGE + "AssignmentActivity");
        ForumHost.settle(3000);
        assertTrue(ForumHost.texts(assignment), ForumHost.shows(assignment, "Reply to any thread today"));
        assertTrue(ForumHost.texts(assignment), ForumHost.shows(assignment, "Reply to any thread today | Done"));
    }

    @Test
    public void aReplyAfterALikeDoesTheLikeMission() throws Exception {
        signInAsNewUser("token-hal");
        String first = ForumHost.api("POST", "posts", "token-hal", "thread_id", "402", "post_body", "Two days here.");
        ForumHost.api("POST", "posts/" + first.replaceAll("(?s).*\"post_id\":(\\d+).*", "$1") + "/likes", "token-eli");
        replyToThread402("Thanks!");
        assertEquals("Your answer was marked helpful: 10 XP.", ShadowToast.getTextOfLatestToast());

        Activity assignment = ForumHost.open(PACKAGE + "AssignmentActivity");
        ForumHost.settle(3000);
        assertTrue(ForumHost.texts(assignment), ForumHost.shows(assignment, "Get a like on one of your posts | Done"));
    }

    @Test
    public void aReplyThatEndsTheFirstPageShowsWhenTheThreadComesBack() throws Exception {
        signInAsNewUser("token-wes");
        String threadId = threadOfEli("Nineteen", "Count to twenty.");
        for (int i = 1; i <= 18; i++) {
            ForumHost.api("POST", "posts", "token-eli", "thread_id", threadId, "post_body", "Number " + i);
        }
        Activity reader = openThread(threadId);
        ForumHost.click(reader, "flReplyComment");
        sendReply(reader, "Twenty!");
        ForumHost.settle(3000);
        assertTrue(ForumHost.texts(reader), ForumHost.shows(reader, "Twenty!"));
    }

    @Test
    public void aReplyToOnePostQuotesItAndShowsWhenTheThreadComesBack() throws Exception {
        signInAsNewUser("token-yul");
        String threadId = threadOfEli("Lamps", "Which lamp?");
        ForumHost.api("POST", "posts", "token-dana", "thread_id", threadId, "post_body", "The brass one.");
        Activity reader = openThread(threadId);
        ForumHost.click(reader, "action_more");
        shadowOf(ForumHost.application()).getLatestPopupWindow().getContentView()
                .findViewById(ForumHost.id(reader, "action_reply")).performClick();
        sendReply(reader, "Agreed!");
        ForumHost.settle(3000);
        assertTrue(ForumHost.texts(reader), ForumHost.shownView(reader.getWindow().getDecorView(), v -> v instanceof QuoteView) != null
                && ForumHost.shows(reader, "Dana said: \nThe brass one.")
                && ForumHost.shows(reader, "Agreed!"));
    }

    @Test
    public void aQuotedPostGoesOnlyIntoTheNextReply() throws Exception {
        signInAsNewUser("token-zoe");
        String threadId = threadOfEli("Hinges", "Which oil?");
        ForumHost.api("POST", "posts", "token-dana", "thread_id", threadId, "post_body", "The light one.");
        Activity reader = openThread(threadId);
        ForumHost.click(reader, "action_more");
        shadowOf(ForumHost.application()).getLatestPopupWindow().getContentView()
                .findViewById(ForumHost.id(reader, "action_quote")).performClick();
        TextView count = reader.findViewById(ForumHost.id(reader, "tvReplyQuoteCount"));
        assertEquals("1", count.getText().toString());
        ForumHost.click(reader, "flReplyComment");
        sendReply(reader, "Thanks.");
        ForumHost.click(reader, "flReplyComment");
        sendReply(reader, "It worked.");
        JsonArray posts = JsonParser.parseString(ForumHost.api("GET", "posts", "token-zoe", "thread_id", threadId))
                .getAsJsonObject().getAsJsonArray("posts");
        assertTrue(posts.toString(), posts.get(2).getAsJsonObject().get("post_body").getAsString().startsWith("[QUOTE="));
        assertEquals("It worked.", posts.get(3).getAsJsonObject().get("post_body").getAsString());
        assertEquals("", count.getText().toString());
        assertTrue("the reply button shows no icon", reader.findViewById(ForumHost.id(reader, "ivReplyComment")).isShown());
    }

    @Test
    public void aSpoilerInAReplyOpensWhenItsTitleIsTapped() throws Exception {
        String threadId = threadOfEli("Films", "The ending?");
        ForumHost.api("POST", "posts", "token-dana", "thread_id", threadId, "post_body", "[SPOILER=Ending]They win.[/SPOILER]");
        Activity reader = openThread(threadId);
        assertFalse(ForumHost.texts(reader), ForumHost.shows(reader, "They win."));
        ForumHost.tapText(reader, "\u25b8 Spoiler: Ending");
        assertTrue(ForumHost.texts(reader), ForumHost.shows(reader, "\u25be Spoiler: Ending | They win."));
    }

    @Test
    public void aReplyOfTwoLinesShowsItsTwoLines() throws Exception {
        String threadId = threadOfEli("Lines", "Two lines?");
        ForumHost.api("POST", "posts", "token-dana", "thread_id", threadId, "post_body", "One\nTwo");
        Activity reader = openThread(threadId);
        assertTrue(ForumHost.texts(reader), ForumHost.shows(reader, "One\nTwo"));
    }

    @Test
    public void aConversationPushedWhileAwayShowsWhenTheActivityTabIsShownAgain() throws Exception {
        signInAsNewUser("token-vic");
        Activity main = ForumHost.open(PACKAGE + "MainActivity");
        ForumHost.click(main, "navigation_activity");
        ForumHost.settle(2000);
        ForumHost.click(main, "navigation_home");
        String sent = ForumHost.api("POST", "conversations", "token-eli", "conversation_title", "Lunch?",
                "message_body", "At noon?", "recipients", "Vic");
        // the push host's part: the new conversation's push reaches the program
        java.util.Map<String, String> push = new java.util.HashMap<>();
        push.put("conversation_id", sent.replaceAll("(?s).*\"conversation_id\":(\\d+).*", "$1"));
        push.put("recipient_count", "2");
        push.put("title", "Lunch?");
        push.put("from_username", "Eli");
        push.put("message_body", "At noon?");
        push.put("to_user_id", String.valueOf(AccountHelperNew.getUserId()));
        Robolectric.setupService(net.ixlalor.forums.service.CommunityFirebaseMessagingService.class)
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("forum").setData(push).build());
        ForumHost.click(main, "navigation_activity");
        ForumHost.settle(3000);
        assertTrue(ForumHost.texts(main), ForumHost.shows(main, "Lunch?"));
    }

    @Test
    public void aSignedOutUserSignsInWithTheDevicesAccount() throws Exception {
        AccountBean account = new AccountBean();
        account.token = "token-fay";
        OPAuthAccount.setDeviceAccount(account);
        try {
            Activity profile = ForumHost.open(PACKAGE + "OtherUserCenterActivity", "key_user_id", 202);
            ForumHost.settle(2000);
            ForumHost.click(profile, "action_follow_unfollow");
            ForumHost.settle(3000);
            assertTrue("following while signed out did not sign in", AccountHelperNew.isLoggedIn());
            assertEquals("Fay", ForumHost.api("GET", "users/" + AccountHelperNew.getUserId(), null)
                    .replaceAll("(?s).*\"username\":\"([^\"]*)\".*", "$1"));
        } finally {
            OPAuthAccount.setDeviceAccount(null);
        }
    }

    @Test
    public void aSuggestionMadeFromTheFeedbackPageIsListedAsTheUsersFeedback() throws Exception {
        signInAsNewUser("token-kim");
        Activity feedback = ForumHost.open(PACKAGE + "UserFeedbackActivity");
        ForumHost.settle(2000);
        pick(feedback.findViewById(ForumHost.id(feedback, "lv_category")), "Suggestions");
        pick(feedback.findViewById(ForumHost.id(feedback, "lv_sub_category")), "Ideas");
        Intent next = ForumHost.nextStarted(feedback, 2000);
        assertNotNull("choosing a suggestion category opened no form", next);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        Activity form = controller.get();
        ForumHost.settle(2000);
        ((EditText) form.findViewById(ForumHost.id(form, "et_advice_title"))).setText("Dark mode for the forum");
        ((EditText) form.findViewById(ForumHost.id(form, "et_advice_description")))
                .setText("A dark theme would be easier on the eyes at night.");
        ForumHost.click(form, "action_submit_advice");
        ForumHost.settle(3000);
        assertTrue(ForumHost.api("GET", "feedback/user-list", "token-kim").contains("Dark mode for the forum"));
        assertTrue("the sent form stayed open", form.isFinishing());
        // the system destroys the finished form, which leaves the event bus (a live one would hear
        // the other tests' log events)
        controller.pause().stop().destroy();
    }

    @Test
    public void leavingASuggestionWithTextAsksFirst() throws Exception {
        ActivityController<? extends Activity> controller = openSuggestionForm("token-ora");
        try {
            Activity form = controller.get();
            ((EditText) form.findViewById(ForumHost.id(form, "et_advice_title"))).setText("Dark mode for the forum");
            form.onBackPressed();
            ForumHost.settle(300);
            assertFalse("the suggestion closed without asking", form.isFinishing());
            assertNotNull("no dialog asked before leaving", ForumHost.dialog());
        } finally {
            controller.pause().stop().destroy(); // leaves the event bus
        }
    }

    @Test
    public void aSuggestionFormStaysOpenWhenRecreated() throws Exception {
        ActivityController<? extends Activity> controller = openSuggestionForm("token-sam");
        try {
            controller.recreate();
            ForumHost.settle(1000);
            Activity form = controller.get();
            assertTrue(ForumHost.texts(form), form.findViewById(ForumHost.id(form, "et_advice_title")).isShown());
        } finally {
            controller.pause().stop().destroy(); // leaves the event bus
        }
    }

    /** Signs in a new user and opens the suggestion form from the feedback page (Suggestions, Ideas). */
    private static ActivityController<? extends Activity> openSuggestionForm(String token) throws Exception {
        signInAsNewUser(token);
        Activity feedback = ForumHost.open(PACKAGE + "UserFeedbackActivity");
        ForumHost.settle(2000);
        pick(feedback.findViewById(ForumHost.id(feedback, "lv_category")), "Suggestions");
        pick(feedback.findViewById(ForumHost.id(feedback, "lv_sub_category")), "Ideas");
        Intent next = ForumHost.nextStarted(feedback, 2000);
        assertNotNull("choosing a suggestion category opened no form", next);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        ForumHost.settle(2000);
        return controller;
    }

    /** Taps the list's row of the feedback category of that title (in sight). */
    static void pick(ListView list, String title) {
        for (int i = 0; i < list.getCount(); i++) {
            if (title.equals(((FeedbackCategoryNodeDTO) list.getItemAtPosition(i)).getTitle())) {
                View row = list.getChildAt(i - list.getFirstVisiblePosition());
                assertTrue("the row " + title + " is not in sight", row != null && row.isShown() && row.getHeight() > 0);
                list.performItemClick(row, i, list.getItemIdAtPosition(i));
                ForumHost.settle(1000);
                return;
            }
        }
        throw new AssertionError("no category " + title + " in the list");
    }

    @Test
    public void theFeedbackFormsCountryPickerFillsTheCallingCode() throws Exception {
        ForumHost.signIn(202, "token-eli");
        Activity form = ForumHost.open(PACKAGE + "SubmitFeedbackActivity", "key_title", "Battery",
                "key_category_id", 71, "key_sub_category_id", 711);
        ForumHost.settle(2000);
        ForumHost.click(form, "et_choose_country");
        ListView countries = shadowOf(ForumHost.application()).getLatestPopupWindow().getContentView()
                .findViewById(ForumHost.id(form, "country_list"));
        countries.performItemClick(null, 2, 0);
        assertEquals("+1", ((EditText) form.findViewById(ForumHost.id(form, "et_choose_country"))).getText().toString());
    }
}
