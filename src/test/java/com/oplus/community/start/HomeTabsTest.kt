package com.oplus.community.start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.CircleAdapter
import com.dalreren.perftest.CommentRequest
import com.dalreren.perftest.ServiceManager
import com.oplus.community.activity.MainActivity
import com.oplus.community.circle.ArticlePages
import com.oplus.community.circle.R
import com.oplus.community.circle.repository.CircleService
import com.oplus.community.circle.ui.fragment.CirclesMineFragment
import com.oplus.community.circle.ui.fragment.DiscoverFragment
import com.oplus.community.circle.ui.fragment.FollowedEventFragment
import com.oplus.community.circle.ui.fragment.HomeFragment
import com.oplus.community.data.repository.DefaultCircleJoinedListRepository
import com.oplus.community.data.repository.DefaultCommonRepository
import com.oplus.community.profile.Screens
import com.oplus.community.publisher.PublishScreens
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The main screen's followed and discover tabs, opened with a tap as a user opens them, each
 * listing what the API stand-in serves for it: what the users that the signed-in user follows
 * posted and commented; the articles of a circle category's circles; the articles of the circles
 * that the user joined (the discover tab's "my circles" page), which is empty for a user in none;
 * the home's search box over the tabs and the discover tab's search bar, each opening the search.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class HomeTabsTest {

    @After
    fun signOut() = Screens.signOut()

    /** Waits until the view that [root] finds shows [text]; returns its visible texts (no-break spaces read as spaces). */
    private fun awaitText(root: () -> View?, text: String): List<String> {
        var texts = emptyList<String>()
        for (i in 0 until 50) {
            texts = root()?.let { ProgramHost.visibleTexts(it) }.orEmpty().map { it.replace('\u00a0', ' ') }
            if (texts.any { it.contains(text) }) break
            ProgramHost.settle(100)
        }
        assertTrue("shows no \"$text\": $texts", texts.any { it.contains(text) })
        return texts
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The view of the [type] fragment that [main] shows, once it is there. */
    private fun page(main: Activity, type: Class<out Fragment>): () -> View? = {
        fragments((main as FragmentActivity).supportFragmentManager).firstOrNull { type.isInstance(it) && it.view != null }?.view
    }

    /** The view that takes a tap on the shown [text]: the text's own view or its nearest tappable parent. */
    private fun clickable(root: View, text: String): View? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) {
            var v: View = root
            while (!v.isClickable && v.parent is View) v = v.parent as View
            return v
        }
        if (root is ViewGroup) for (i in 0 until root.childCount) clickable(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The my-circles page's joined-circles row: the list of the [CircleAdapter]'s cells under [root]. */
    private fun joinedRow(root: View): View? {
        if (root is RecyclerView && root.adapter is CircleAdapter) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) joinedRow(root.getChildAt(i))?.let { return it }
        return null
    }

    private fun main(): Activity {
        val main = ProgramHost.start(Intent(ProgramHost.application(), MainActivity::class.java))
        awaitText({ main.window.decorView }, "Explore")
        return main
    }

    /** Posts a moment of [text] in [circle] as the user of [token]; returns its id. */
    private fun post(token: String, circle: Long, text: String): Long {
        Screens.signIn(token)
        return ArticlePages.publish("Tabs", text, circle)
    }

    /** Its author removes moment [id] again: the explore page's first card stays the seed's newest article for the tests after. */
    private fun remove(token: String, id: Long) {
        Screens.signIn(token)
        runBlocking { DefaultCommonRepository().removeArticle(0L, id) }
    }

    @Test
    fun theFollowedTabListsWhatTheFollowedUsersPostAndComment() {
        // an author of this test's own posts a moment and comments on it
        val id = post("token-tabs-author", 11L, "For my followers.")
        val author = Screens.signIn("token-tabs-author")
        runBlocking {
            ServiceManager.serviceCreator.createService(CircleService::class.java)
                .commentOnArticle(CommentRequest(type = 0, tid = id, content = "A comment for my followers."))
        }
        try {
            Screens.signIn("token-tabs-follower")
            runBlocking { DefaultCommonRepository().followSb(author.id) }

            val main = main()
            clickable(page(main, HomeFragment::class.java)()!!, "Following")!!.performClick()
            val followed = page(main, FollowedEventFragment::class.java)
            awaitText(followed, "For my followers.")
            clickable(followed()!!, "Posts")!!.performClick()
            awaitText(followed, "A comment for my followers.")
        } finally {
            remove("token-tabs-author", id)
        }
    }

    @Test
    fun theFollowedTabShowsTheUnreadMarkWhenAFollowedUserPostsAndItsTapListsThePost() {
        val first = post("token-unread-author", 11L, "Before the break.")
        val author = Screens.signIn("token-unread-author")
        var second = 0L
        try {
            Screens.signIn("token-unread-follower")
            runBlocking { DefaultCommonRepository().followSb(author.id) }
            val screen = Robolectric.buildActivity(MainActivity::class.java, Intent(ProgramHost.application(), MainActivity::class.java)).setup()
            val main = screen.get()
            awaitText({ main.window.decorView }, "Explore")
            clickable(page(main, HomeFragment::class.java)()!!, "Following")!!.performClick()
            val followed = page(main, FollowedEventFragment::class.java)
            awaitText(followed, "Before the break.")

            // the followed user posts while the follower is away; back on the tab, the mark shows
            second = post("token-unread-author", 11L, "After the break.")
            Screens.signIn("token-unread-follower")
            screen.pause().resume()
            val mark = { followed()!!.findViewById<View>(R.id.goToUnread) }
            assertTrue("no unread mark", Screens.waitUntil(5000) { mark().isShown && mark().height > 0 })
            mark().performClick()
            awaitText(followed, "After the break.")
        } finally {
            remove("token-unread-author", first)
            if (second != 0L) remove("token-unread-author", second)
        }
    }

    /** The home's search box stands over both built-in tabs; its tap opens the search. */
    @Test
    fun theHomesSearchBoxStandsOverTheExploreAndFollowingTabsAndOpensTheSearch() {
        val main = main()
        val home = page(main, HomeFragment::class.java)
        val box = { home()!!.findViewById<View>(main.resources.getIdentifier("searchView", "id", main.packageName)) }
        assertTrue("no search box on Explore", box().isShown)
        clickable(home()!!, "Following")!!.performClick()
        ProgramHost.settle(300)
        assertTrue("no search box on Following", box().isShown)
        while (shadowOf(ProgramHost.application()).nextStartedActivity != null) Unit
        box().performClick()
        ProgramHost.settle(100)
        val search = shadowOf(ProgramHost.application()).nextStartedActivity
        assertEquals("com.oplus.community.search.SearchActivity", search?.component?.className)
        ProgramHost.start(search!!)
    }

    /** A finger on the discover tab's search bar opens the search, whose field then searches a word. */
    @Test
    fun aTapOnTheDiscoverTabsSearchBarOpensTheSearch() {
        val main = main()
        ProgramHost.click(main, "discover")
        val discover = page(main, DiscoverFragment::class.java)
        awaitText(discover, "My circles")
        val bar = discover()!!.findViewById<View>(main.resources.getIdentifier("searchView", "id", main.packageName))
        assertTrue("no search bar", bar.isShown && bar.width > 0 && bar.height > 0)
        while (shadowOf(ProgramHost.application()).nextStartedActivity != null) Unit
        PublishScreens.touch(main, bar)
        ProgramHost.settle(100)
        val intent = shadowOf(ProgramHost.application()).nextStartedActivity
        assertEquals("com.oplus.community.search.SearchActivity", intent?.component?.className)
        val search = ProgramHost.start(intent!!)
        val box = search.findViewById<View>(search.resources.getIdentifier("searchView", "id", search.packageName))
        val field = box.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        assertTrue("the search box is closed", field.isShown)
        field.setText("night")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        awaitText({ search.window.decorView }, "First night walk")
    }

    /** A user in no circle: the my-circles page is empty, with no failure. */
    @Test
    fun theDiscoverTabsMyCirclesPageIsEmptyForAUserInNoCircle() {
        Screens.signIn("token-tabs-no-circle")
        val main = main()
        ProgramHost.click(main, "discover")
        val discover = page(main, DiscoverFragment::class.java)
        awaitText(discover, "My circles")
        clickable(discover()!!, "My circles")!!.performClick()
        val texts = awaitText(page(main, CirclesMineFragment::class.java), "No content")
        assertTrue(texts.toString(), "Download failed" !in texts)
    }

    @Test
    fun theDiscoverTabListsTheArticlesOfACategorysCircles() {
        val id = post("token-tabs-gamer", 12L, "A new high score.")
        try {
            Screens.signOut()
            val main = main()
            ProgramHost.click(main, "discover")
            val discover = page(main, DiscoverFragment::class.java)
            awaitText(discover, "Interests")
            // Gaming stands in the category Interests
            clickable(discover()!!, "Interests")!!.performClick()
            awaitText(discover, "A new high score.")
        } finally {
            remove("token-tabs-gamer", id)
        }
    }

    /** A tall screen: the page's joined-circles row and sort bar stand above the cards. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun theDiscoverTabsMyCirclesPageListsTheArticlesOfTheJoinedCircles() {
        val id = post("token-audit6x15-mine", 12L, "Posted where I joined.")
        try {
            runBlocking { DefaultCircleJoinedListRepository().requestToJoinCircle(12L, "Here for the games.") }
            val main = main()
            ProgramHost.click(main, "discover")
            val discover = page(main, DiscoverFragment::class.java)
            awaitText(discover, "My circles")
            clickable(discover()!!, "My circles")!!.performClick()
            val mine = page(main, CirclesMineFragment::class.java)
            awaitText(mine, "Posted where I joined.")

            // the joined-circles row above them shows the joined circle; its tap opens the circle's page
            val row = { mine()?.let { joinedRow(it) } }
            awaitText(row, "Gaming")
            while (shadowOf(ProgramHost.application()).nextStartedActivity != null) Unit
            clickable(row()!!, "Gaming")!!.performClick()
            ProgramHost.settle(100)
            val intent = shadowOf(ProgramHost.application()).nextStartedActivity
            assertEquals("com.oplus.community.circle.CirclePlazaActivity", intent?.component?.className)
            val plaza = ProgramHost.start(intent!!)
            awaitText({ plaza.window.decorView }, "Games, setups and scores.")

            // the row's end cell opens the list of all joined circles
            clickable(row()!!, "My circles")!!.performClick()
            ProgramHost.settle(100)
            val all = shadowOf(ProgramHost.application()).nextStartedActivity
            assertEquals("com.oplus.community.circle.CircleJoinedAllListActivity", all?.component?.className)
            val list = ProgramHost.start(all!!)
            awaitText({ list.window.decorView }, "Gaming")
        } finally {
            remove("token-audit6x15-mine", id)
        }
    }
}
