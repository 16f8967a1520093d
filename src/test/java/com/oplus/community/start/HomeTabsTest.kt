package com.oplus.community.start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.dalreren.perftest.CommentRequest
import com.dalreren.perftest.ServiceManager
import com.dalreren.perftest.ThreadCreateBody
import com.oplus.community.activity.MainActivity
import com.oplus.community.circle.repository.CircleService
import com.oplus.community.circle.ui.fragment.DiscoverFragment
import com.oplus.community.circle.ui.fragment.FollowedEventFragment
import com.oplus.community.circle.ui.fragment.HomeFragment
import com.oplus.community.data.repository.DefaultCommonRepository
import com.oplus.community.profile.Screens
import com.oplus.community.publisher.repository.PublisherService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The main screen's followed and discover tabs, opened with a tap as a user opens them, each
 * listing what the API stand-in serves for it: what the users that the signed-in user follows
 * posted and commented; the articles of a circle category's circles.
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

    private fun main(): Activity {
        val main = ProgramHost.start(Intent(ProgramHost.application(), MainActivity::class.java))
        awaitText({ main.window.decorView }, "Explore")
        return main
    }

    @Test
    fun theFollowedTabListsWhatTheFollowedUsersPostAndComment() {
        // an author of this test's own posts a moment and comments on the seed's article
        val author = Screens.signIn("token-tabs-author")
        runBlocking {
            ServiceManager.serviceCreator.createService(PublisherService::class.java)
                .publishMoment(ThreadCreateBody(type = 2, subject = "Tabs moment", content = "<p>For my followers.</p>", circleId = 11L))
            ServiceManager.serviceCreator.createService(CircleService::class.java)
                .commentOnArticle(CommentRequest(type = 0, tid = 31L, content = "A comment for my followers."))
        }
        Screens.signOut()
        Screens.signIn("token-tabs-follower")
        runBlocking { DefaultCommonRepository().followSb(author.id) }

        val main = main()
        clickable(page(main, HomeFragment::class.java)()!!, "Following")!!.performClick()
        val followed = page(main, FollowedEventFragment::class.java)
        awaitText(followed, "For my followers.")
        clickable(followed()!!, "Posts")!!.performClick()
        awaitText(followed, "A comment for my followers.")
    }

    @Test
    fun theDiscoverTabListsTheArticlesOfACategorysCircles() {
        Screens.signIn("token-tabs-gamer")
        runBlocking {
            ServiceManager.serviceCreator.createService(PublisherService::class.java)
                .publishMoment(ThreadCreateBody(type = 2, subject = "Tabs gaming", content = "<p>A new high score.</p>", circleId = 12L))
        }
        Screens.signOut()
        val main = main()
        ProgramHost.click(main, "discover")
        val discover = page(main, DiscoverFragment::class.java)
        awaitText(discover, "Interests")
        // Gaming stands in the category Interests
        clickable(discover()!!, "Interests")!!.performClick()
        awaitText(discover, "A new high score.")
    }
}
