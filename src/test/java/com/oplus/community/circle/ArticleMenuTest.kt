package com.oplus.community.circle

import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dalreren.perftest.ApiResult
import com.dalreren.perftest.MenuDialog
import com.dalreren.perftest.OssAttachment
import com.dalreren.perftest.ServiceManager
import com.dalreren.perftest.ThreadCreateBody
import com.oplus.community.common.entity.AttachmentBody
import com.oplus.community.common.ui.GalleryActivity
import com.oplus.community.common.ui.widget.EmoticonSpanTextView
import com.oplus.community.common.ui.widget.SquareNineView
import com.oplus.community.common.ui.view.VideoPlayerView
import com.oplus.community.data.ocs.api.ImageService
import com.oplus.community.publisher.repository.PublisherService
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.oplus.community.activity.MainActivity
import com.oplus.community.circle.ui.fragment.ArticleFragment
import com.oplus.community.data.repository.DefaultCommonRepository
import com.oplus.community.circle.ui.fragment.ExploreFragment
import com.oplus.community.profile.Screens
import com.oplus.community.start.StartRunner
import com.therouter.TheRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The article page's options menu as the program joins it (ArticleFragment's toolbar with
 * ArticleDetailMenuHelper): its report item opens the report panel with the reasons for an
 * article, and its translate item shows the article translated; the results of pin, remove and
 * block show on the page, and its follow item follows the author once her row is scrolled away (her
 * row's Follow button, on the page opened from the home feed, follows her too); a
 * moment's picture opens in the picture viewer, and its video shows in its player, where a drag across
 * it in full screen shows the seek panel; a tap on a user mentioned in its text opens that user's
 * profile.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class ArticleMenuTest {

    @After
    fun signOut() = ArticlePages.signOut()

    @Test
    fun theMenuReportsTheArticleAndShowsItTranslated() {
        Screens.signIn("token-article-reader")
        val page = ArticlePages.open(31L, "First night walk")
        val toolbar = Screens.view<Toolbar>(page, "toolbar")

        assertTrue(toolbar.menu.performIdentifierAction(R.id.menu_report, 0))
        Screens.settle()
        val article = page.supportFragmentManager.fragments.single { it is ArticleFragment }
        val panel = Screens.reportPanel(article, "Misinformation")
        // the stand-in's reasons for an article (type 2), not those for a user
        assertTrue(Screens.texts(panel).toString(), "Misinformation" in Screens.texts(panel))
        assertTrue("Impersonation" !in Screens.texts(panel))
        (article.childFragmentManager.findFragmentByTag("report") as DialogFragment).dismiss()
        Screens.settle()

        assertTrue(toolbar.menu.findItem(R.id.menu_translate).isVisible)
        toolbar.menu.performIdentifierAction(R.id.menu_translate, 0)
        val tips = Screens.view<View>(page, "translate_tips")
        Screens.waitUntil(5000) { tips.visibility == View.VISIBLE }
        assertTrue("no translated tip", tips.visibility == View.VISIBLE)
        assertTrue(toolbar.menu.findItem(R.id.menu_translate_origin).isVisible)
    }

    /** Opens article [id] as the program does and waits until it shows [text]; returns the page and its toolbar. */
    private fun openArticle(id: Long, text: String): Pair<FragmentActivity, Toolbar> {
        val page = ArticlePages.open(id, text)
        return page to Screens.view(page, "toolbar")
    }

    @Test
    fun pinningTheArticleShowsItPinnedOnThePage() {
        // Ava owns the Photography circle, where her article 31 stands
        Screens.signIn("token-ava")
        val (_, toolbar) = openArticle(31L, "First night walk")
        val pin = { toolbar.menu.findItem(R.id.menu_sticky_or_un_sticky) }
        assertTrue(pin().isVisible)
        assertEquals("Pin to top", pin().title.toString())

        toolbar.menu.performIdentifierAction(R.id.menu_sticky_or_un_sticky, 0)
        assertTrue("the page shows no pinned article", Screens.waitUntil { pin().title.toString() == "Unpin" })
        // unpinned again: the circle's other readers see its articles as seeded
        toolbar.menu.performIdentifierAction(R.id.menu_sticky_or_un_sticky, 0)
        assertTrue("the page shows no unpinned article", Screens.waitUntil { pin().title.toString() == "Pin to top" })
    }

    @Test
    fun removingItsOwnArticleClosesThePage() {
        Screens.signIn("token-article-remover")
        val id = ArticlePages.publish("Remove me", "Soon gone.")
        val (page, toolbar) = openArticle(id, "Soon gone.")

        assertTrue(toolbar.menu.findItem(R.id.menu_remove).isVisible)
        toolbar.menu.performIdentifierAction(R.id.menu_remove, 0)
        Screens.settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue("the page stays open", Screens.waitUntil { page.isFinishing })
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun blockingTheArticleAsksAndClosesThePage() {
        Screens.signIn("token-article-blocker")
        val (page, toolbar) = openArticle(31L, "First night walk")

        assertTrue(toolbar.menu.findItem(R.id.menu_block).isVisible)
        toolbar.menu.performIdentifierAction(R.id.menu_block, 0)
        Screens.settle()
        val article = page.supportFragmentManager.fragments.single { it is ArticleFragment }
        val ask = article.childFragmentManager.fragments.single { it is MenuDialog } as MenuDialog
        (ask.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue("the page stays open", Screens.waitUntil { page.isFinishing })
        assertEquals("Hidden", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun hidingTheArticleAsksAgainAfterACancel() {
        Screens.signIn("token-article-blocker")
        val (page, toolbar) = openArticle(31L, "First night walk")
        val article = page.supportFragmentManager.fragments.single { it is ArticleFragment }
        val asked = { article.childFragmentManager.fragments.any { it is MenuDialog } }

        toolbar.menu.performIdentifierAction(R.id.menu_block, 0)
        assertTrue(Screens.waitUntil(done = asked))
        val ask = article.childFragmentManager.fragments.single { it is MenuDialog } as MenuDialog
        (ask.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Screens.waitUntil { !asked() })
        toolbar.menu.performIdentifierAction(R.id.menu_block, 0)
        assertTrue("the second tap asks nothing", Screens.waitUntil(5000, asked))
    }

    /** Her article removed while a reader has it open, each of the reader's tries to hide it tells of the failure once. */
    @Test
    fun eachTryToHideARemovedArticleTellsOnce() {
        Screens.signIn("token-article-gone")
        val id = ArticlePages.publish("Gone soon", "Removed while read.")
        Screens.signIn("token-article-hider")
        val (page, toolbar) = openArticle(id, "Removed while read.")
        Screens.signIn("token-article-gone")
        runBlocking { DefaultCommonRepository().removeArticle(11L, id) }
        Screens.signIn("token-article-hider")
        val article = page.supportFragmentManager.fragments.single { it is ArticleFragment }
        val shown = ShadowToast.shownToastCount()
        for (n in 1..2) {
            toolbar.menu.performIdentifierAction(R.id.menu_block, 0)
            assertTrue(Screens.waitUntil(5000) { article.childFragmentManager.fragments.any { it is MenuDialog } })
            val ask = article.childFragmentManager.fragments.single { it is MenuDialog } as MenuDialog
            (ask.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            assertTrue(Screens.waitUntil(5000) { ShadowToast.shownToastCount() - shown >= n })
            Screens.settle(1000)
        }
        assertEquals(2, ShadowToast.shownToastCount() - shown)
    }

    /** A moderator (the seed's Dee) hides an article from the explore page: the stand-in takes it out and the open explore page drops it. */
    @Test
    fun aModeratorHidesAnArticleFromTheExplorePage() {
        Screens.signIn("token-article-hidden")
        val id = ArticlePages.publish("Hide me", "Not for the explore page.")
        Screens.signOut()
        Screens.signIn("token-dee")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        // what the explore page lists (its text with plain spaces)
        val listed = {
            val explore = fragments(main.supportFragmentManager).firstOrNull { it is ExploreFragment && it.view != null }
            explore?.let { Screens.texts(it.requireView()).any { text -> text.replace('\u00a0', ' ').contains("Not for the explore page.") } } == true
        }
        assertTrue("the explore page does not list it", Screens.waitUntil(done = listed))
        val (page, toolbar) = openArticle(id, "Not for the explore page.")
        val hide = { toolbar.menu.findItem(R.id.menu_show_or_hide) }
        assertTrue(hide().isVisible)
        assertEquals("Hide", hide().title.toString())

        toolbar.menu.performIdentifierAction(R.id.menu_show_or_hide, 0)
        Screens.settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue("the page shows no hidden article", Screens.waitUntil { hide().title.toString() == "Unhide" })
        page.finish()
        assertTrue("the explore page still lists it", Screens.waitUntil { !listed() })
        // its author removes it: the circle's page lists its articles as seeded for the tests after
        Screens.signIn("token-article-hidden")
        runBlocking { DefaultCommonRepository().removeArticle(11L, id) }
    }

    /** A short screen, so that the author's row scrolls out of sight. */
    @Test
    @Config(qualifiers = "h320dp")
    fun theFollowItemFollowsTheAuthorOnceHerRowIsScrolledAway() {
        Screens.signIn("token-article-follower")
        val (page, toolbar) = openArticle(31L, "First night walk")
        val follow = { toolbar.menu.findItem(R.id.menu_follow) }
        assertFalse("the follow item shows beside the author's row", follow().isVisible)

        val list = Screens.view<RecyclerView>(page, "recycler_view")
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        assertTrue("no follow item once the author's row is away", Screens.waitUntil { follow().isVisible })
        toolbar.menu.performIdentifierAction(R.id.menu_follow, 0)
        Screens.settle()
        list.scrollToPosition(0)
        assertTrue("the author's row shows no unfollow button", Screens.waitUntil { shown(page, "btn_unfollow") })
        // unfollowed again from her row
        Screens.view<View>(page, "btn_unfollow").performClick()
        assertTrue("the author's row shows no follow button", Screens.waitUntil { shown(page, "btn_follow") })
    }

    /** The same page opened from the home feed (a tall screen): the author's row offers Follow, and a tap on it shows Following. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun theAuthorsFollowButtonOfAnArticleFromTheHomeFeedFollows() {
        Screens.signIn("token-article-home-follower")
        val main = Screens.open(TheRouter.build("main/activity"))
        val card = { Screens.find(main.window.decorView) { it is TextView && it.text.toString().contains("First night walk") } }
        // the explore list (not the tabs' pager), scrolled down until Ava's article comes (other tests post newer ones)
        val feed = { Screens.find(main.window.decorView) { it is RecyclerView && it.parent !is ViewPager2 && (it.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.VERTICAL } }
        assertTrue("the home feed lists no 'First night walk'", Screens.waitUntil { card() != null || run { feed()?.scrollBy(0, 400); false } })
        var tap = card()!!
        while (!tap.hasOnClickListeners()) tap = tap.parent as View
        tap.performClick()
        val page = Screens.next()
        Screens.waitFor(page, "Follow")
        val follow = Screens.view<TextView>(page, "btn_follow")
        assertTrue(follow.isShown)
        assertEquals("Follow", follow.text.toString())

        follow.performClick()
        val following = Screens.view<TextView>(page, "btn_unfollow")
        assertTrue("the author's row shows no Following", Screens.waitUntil { following.isShown && following.text.toString() == "Following" })
        assertFalse(follow.isShown)
    }

    /** Not the menu, but the same page: a moment's picture opens in the program's picture viewer, at that picture. */
    @Test
    fun aMomentsPictureOpensInThePictureViewer() {
        Screens.signIn("token-article-pictures")
        val picture = System.getProperty("community.api.baseUrl") + "static/img/article-viewer.png"
        val created = runBlocking {
            ServiceManager.serviceCreator.createService(ImageService::class.java)
                .createAttachment(listOf(OssAttachment(picture, "article-viewer.png", 1, 8, 8)))
        }
        val attachment = (created as ApiResult.Success).data.single().toLong()
        val id = runBlocking {
            ServiceManager.serviceCreator.createService(PublisherService::class.java).publishMoment(
                ThreadCreateBody(type = 2, subject = "Viewer walk", content = "<p>One picture of the pier</p>", circleId = 11L,
                    attachments = listOf(AttachmentBody.createType1(attachment)))
            )
        }.data!!.toLong()
        val page = ArticlePages.open(id, "One picture of the pier")
        val grid = Screens.find(page.window.decorView) { it is SquareNineView } as SquareNineView
        grid.getChildAt(0).performClick()

        val viewer = Screens.next()
        assertEquals(GalleryActivity::class.java, viewer.javaClass)
        assertEquals("1/1", viewer.title.toString())
        runBlocking { DefaultCommonRepository().removeArticle(11L, id) }
    }

    /** The same page: a moment's uploaded video shows in the video row's player, its url the player's source. */
    @Test
    fun aMomentsVideoShowsInItsPlayer() {
        Screens.signIn("token-article-video")
        val id = publishVideoMoment("Video walk", "A short clip of the pier")
        val page = ArticlePages.open(id, "A short clip of the pier")
        val player = videoPlayer(page)
        assertTrue("the article shows no video player", player?.isShown == true)
        assertEquals(System.getProperty("community.api.baseUrl") + "oss/article-video.mp4", player!!.jzDataSource?.currentUrl)
        runBlocking { DefaultCommonRepository().removeArticle(11L, id) }
    }

    /** The same page: once its video is in full screen, a drag across it shows the seek panel. */
    @Test
    fun aDragAcrossTheFullScreenVideoShowsTheSeekPanel() {
        Screens.signIn("token-article-video-drag")
        val id = publishVideoMoment("Video drag", "A clip to drag across")
        val page = ArticlePages.open(id, "A clip to drag across")
        val player = videoPlayer(page)
        player!!.findViewById<View>(page.resources.getIdentifier("fullscreen", "id", page.packageName)).performClick()
        Screens.settle()
        val surface = player!!.findViewById<View>(page.resources.getIdentifier("surface_container", "id", page.packageName))
        val (x, y) = surface.width / 4f to surface.height / 2f
        val down = SystemClock.uptimeMillis()
        surface.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        surface.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, x + surface.width / 2f, y, 0))
        Screens.settle()
        val panel = ShadowDialog.getLatestDialog()
        assertTrue("a drag across the full-screen video shows no seek panel", panel?.isShowing == true &&
            panel.findViewById<View>(page.resources.getIdentifier("tv_current", "id", page.packageName)) != null)
        surface.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x + surface.width / 2f, y, 0))
        Screens.settle()
        assertFalse(panel.isShowing)
        runBlocking { DefaultCommonRepository().removeArticle(11L, id) }
    }

    /** Publishes a moment in circle 11 with the stand-in's video as its one attachment, and gives its id. */
    private fun publishVideoMoment(subject: String, text: String): Long {
        val base = System.getProperty("community.api.baseUrl")
        val created = runBlocking {
            ServiceManager.serviceCreator.createService(ImageService::class.java)
                .createAttachment(listOf(OssAttachment(base + "oss/article-video.mp4", "article-video.mp4", 3, 16, 9, 1, base + "static/img/article-video.png")))
        }
        val attachment = (created as ApiResult.Success).data.single().toLong()
        return runBlocking {
            ServiceManager.serviceCreator.createService(PublisherService::class.java).publishMoment(
                ThreadCreateBody(type = 2, subject = subject, content = "<p>$text</p>", circleId = 11L,
                    attachments = listOf(AttachmentBody.createType1(attachment)))
            )
        }.data!!.toLong()
    }

    private fun videoPlayer(page: FragmentActivity): VideoPlayerView? {
        var player: VideoPlayerView? = null
        Screens.waitUntil(5000) { player = Screens.find(page.window.decorView) { it is VideoPlayerView } as VideoPlayerView?; player != null }
        return player
    }

    /** The same page: a tap on each user that the text mentions (as the editor's @ button writes them) opens that user's profile; a tap on plain text opens nothing. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTapOnAMentionedUserOpensTheirProfile() {
        Screens.signIn("token-article-mentions")
        val id = ArticlePages.publish("Mention walk", """Met <a data-type="@" data-value="101">@Ava</a> <a data-type="@" data-value="103">@Cleo</a> at the pier""")
        val page = ArticlePages.open(id, "at the pier")
        val text = Screens.find(page.window.decorView) { it is EmoticonSpanTextView && it.text.contains("at the pier") } as TextView
        ArticlePages.tap(page, text, "pier")
        assertNull(shadowOf(Screens.app).nextStartedActivity)
        for ((name, user) in listOf("Ava" to 101L, "Cleo" to 103L)) {
            ArticlePages.tap(page, text, "@$name")
            val profile = Screens.next()
            assertEquals(user, profile.intent.getLongExtra("key_user_id", 0L))
            Screens.waitFor(profile, name)
            profile.finish()
        }
    }

    private fun shown(page: FragmentActivity, name: String): Boolean =
        page.findViewById<View>(page.resources.getIdentifier(name, "id", page.packageName))?.isShown == true
}
