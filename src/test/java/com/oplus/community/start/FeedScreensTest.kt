package com.oplus.community.start

import android.app.Activity
import android.content.Intent
import com.oplus.community.activity.MainActivity
import com.dalreren.perftest.ArticleNavigator
import com.google.gson.Gson
import com.oplus.community.common.entity.TopicItem
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.viewpager2.widget.ViewPager2
import com.dalreren.perftest.BannerPagerAdapter
import com.oplus.community.common.ui.widget.ExploreBannerFrameLayout
import com.oplus.community.circle.ui.widget.AvatarStackLayout
import com.dalreren.perftest.AvatarStackBindingAdapters
import com.oplus.community.common.entity.UserInfo
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.therouter.TheRouter
import androidx.databinding.DataBindingUtil
import com.dalreren.perftest.PopularItemBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.dalreren.perftest.ServiceManager
import com.dalreren.perftest.ThreadCreateBody
import com.oplus.community.publisher.repository.PublisherService
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.ThreadCommentAndLikeBinding
import com.oplus.community.circle.repository.CircleService
import kotlinx.coroutines.runBlocking
import com.oplus.community.search.ui.fragment.CircleSearchResultsFragment
import com.oplus.community.search.ui.fragment.UserSearchResultsFragment
import com.oplus.community.profile.Screens
import com.oplus.community.publisher.PublishScreens
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.model.entity.ThreadLoadParams
import com.oplus.community.circle.ui.fragment.mentionuser.MentionUserFragment
import com.dalreren.perftest.BaseEditorInsertBarBinding
import com.oplus.community.publisher.R as PublisherR
import com.oplus.community.topic.ui.fragment.TopicSearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config

/**
 * The feed's screens opened as the program opens them (its navigator and routes, on the started
 * program A), each showing the API stand-in's seeded data: an article, a comment with its reply,
 * a circle's page (its articles and its introduction) and a topic's page (its articles and counts);
 * the home's named tabs, the explore page's banners and its ranking of creators, a like from its
 * card; a comment that the AI assistant wrote, on its AI-assist row.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class FeedScreensTest {

    /** Runs [navigate], starts the activity it asked for and waits until it shows [text]. */
    private fun open(screen: String, text: String, navigate: () -> Unit): List<String> =
        openScreen(screen, text, navigate).second

    private fun openScreen(screen: String, text: String, navigate: () -> Unit): Pair<Activity, List<String>> {
        navigate()
        ProgramHost.settle(100)
        val intent = shadowOf(ProgramHost.application()).nextStartedActivity
        assertNotNull("no screen was started", intent)
        assertEquals(screen, intent.component!!.className)
        val activity: Activity = ProgramHost.start(intent)
        return activity to awaitText(activity, text)
    }

    private fun awaitText(activity: Activity, text: String): List<String> {
        var texts = emptyList<String>()
        for (i in 0 until 50) {
            texts = ProgramHost.visibleTexts(activity.window.decorView)
            if (texts.any { it.contains(text) }) break
            ProgramHost.settle(100)
        }
        assertTrue("${activity.javaClass.simpleName} shows no \"$text\": $texts", texts.any { it.contains(text) })
        return texts
    }

    /** A tall screen: the ranking block stands after the feed's fourth card. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun theHomeNamesItsTabsAndTheExplorePageRanksTheCreators() {
        // the main screen itself: through the launcher, this test would take ProgramStartTest's first start
        val main = ProgramHost.start(Intent(ProgramHost.application(), MainActivity::class.java))
        val texts = awaitText(main, "Top creators")
        assertTrue(texts.toString(), "Explore" in texts && "Following" in texts)
        // the stand-in's users, ranked after the "Most active" tab (the seed's and those other tests add)
        val ranked = texts.subList(texts.indexOf("[Most active]") + 1, texts.indexOf("Home"))
        assertTrue(texts.toString(), ranked.size >= 3)
    }

    /** A creator followed from the explore page's ranking: the row's Follow gives way to Following. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun aCreatorFollowedFromTheExplorePageShowsFollowing() {
        Screens.signIn("token-explore-follower")
        try {
            val main = ProgramHost.start(Intent(ProgramHost.application(), MainActivity::class.java))
            awaitText(main, "Top creators")
            val follow = Screens.find(main.window.decorView) { it is TextView && it.text.toString() == "Follow" }!!
            val following = (follow.parent as View).findViewById<TextView>(follow.resources.getIdentifier("button_unfollow", "id", main.packageName))
            follow.performClick()
            assertTrue("no Following", Screens.waitUntil(5000) { following.isShown && following.text.toString() == "Following" })
        } finally {
            Screens.signOut()
        }
    }

    /** A tap on a ranked creator's avatar on the explore page opens that creator's profile. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun aCreatorsAvatarOnTheExplorePageOpensTheirProfile() {
        val main = ProgramHost.start(Intent(ProgramHost.application(), MainActivity::class.java))
        awaitText(main, "Top creators")
        val row = Screens.find(main.window.decorView) { it is TextView && it.text.toString() == "Follow" }!!.parent as View
        val avatar = row.findViewById<View>(row.resources.getIdentifier("avatar", "id", main.packageName))
        val name = DataBindingUtil.getBinding<PopularItemBinding>(row)!!.nameView.text.toString()
        val at = IntArray(2).also { avatar.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) main.window.decorView.dispatchTouchEvent(
            MotionEvent.obtain(time, time, action, at[0] + avatar.width / 2f, at[1] + avatar.height / 2f, 0))
        open("com.oplus.community.profile.ui.UserProfileActivity", name) {}
    }

    /** A like from an explore card counts once: on the card as at the stand-in (and the unlike takes it back). */
    @Test
    fun aLikeFromAnExploreCardCountsOnceOnTheCardAsAtTheStandIn() {
        Screens.signIn("token-explore-liker")
        try {
            val main = ProgramHost.start(Intent(ProgramHost.application(), MainActivity::class.java))
            awaitText(main, "Explore")
            val id = { name: String -> main.resources.getIdentifier(name, "id", main.packageName) }
            val button = { Screens.find(main.window.decorView) { it.id == id("button_like") } }
            assertTrue("no card to like", Screens.waitUntil(5000) { button() != null })
            val like = button()!!
            val article = DataBindingUtil.findBinding<ThreadCommentAndLikeBinding>(like)!!.article!!.id
            val shown = { (like.parent as View).findViewById<TextView>(id("like_count")).text.toString().toLong() }
            val circles = ServiceManager.serviceCreator.createService(CircleService::class.java)
            val served = { runBlocking { circles.getArticleInfo(article) }.data!!.getThreadStatValue() }
            val before = served()
            assertEquals(before, shown())
            like.performClick()
            assertTrue("the stand-in counts no like", Screens.waitUntil(5000) { served() == before + 1 })
            ProgramHost.settle(300)
            assertEquals(before + 1, shown())
            like.performClick()
            assertTrue("the stand-in keeps the like", Screens.waitUntil(5000) { served() == before })
            ProgramHost.settle(300)
            assertEquals(before, shown())
        } finally {
            Screens.signOut()
        }
    }

    /** A home feed of more than one page (20 articles a page): the list's end asks for the second page, down to the seed's first article. */
    @Test
    fun aHomeFeedOfTwoPagesLoadsItsSecondPageAtTheListsEnd() {
        Screens.signIn("token-feed-pages")
        val publisher = ServiceManager.serviceCreator.createService(PublisherService::class.java)
        val posts = runBlocking {
            (1..17).map { publisher.publishArticle(ThreadCreateBody(type = 1, subject = "Harbour $it", content = "Boat $it", circleId = 11L)).data!! }
        }
        try {
            val main = ProgramHost.start(Intent(ProgramHost.application(), MainActivity::class.java))
            awaitText(main, "Explore")
            val id = main.resources.getIdentifier("list", "id", main.packageName)
            val list = { Screens.find(main.window.decorView) { it is RecyclerView && it.id == id && it.isShown } as RecyclerView? }
            // the 21st article, the seed's oldest, comes with the second page
            val reached = Screens.waitUntil(10_000) {
                list()?.scrollBy(0, 5000)
                "First night walk" in ProgramHost.visibleTexts(main.window.decorView)
            }
            assertTrue(ProgramHost.visibleTexts(main.window.decorView).toString(), reached)
        } finally {
            // the stand-in serves the other tests: its feeds and searches as seeded
            val circles = ServiceManager.serviceCreator.createService(CircleService::class.java)
            runBlocking { posts.forEach { circles.removeArticle(hashMapOf("id" to it)) } }
            Screens.signOut()
        }
    }

    private fun banners(view: View): ExploreBannerFrameLayout? = when (view) {
        is ExploreBannerFrameLayout -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { banners(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theExplorePageShowsTheOperatorsBanners() {
        val main = ProgramHost.start(Intent(ProgramHost.application(), MainActivity::class.java))
        awaitText(main, "Explore")
        var banner: ExploreBannerFrameLayout? = null
        for (i in 0 until 50) {
            banner = banners(main.window.decorView)
            if (banner != null) break
            ProgramHost.settle(100)
        }
        assertNotNull("the explore page shows no banners", banner)
        val pager = banner!!.getChildAt(0) as ViewPager2
        val pages = pager.adapter as BannerPagerAdapter
        // the seed's two banners; two or more loop, with the page indicator shown
        assertEquals(setOf("Night photo week", "Show us your desk"), (0 until pages.dataSize).map { pages.getItem(it)?.title }.toSet())
        assertEquals(View.VISIBLE, banner.getChildAt(1).visibility)
        assertTrue(banner.isShown && pager.height > 0)
    }

    @Test
    fun aCommentOfTheAiAssistantOpensOnItsAiAssistRow() {
        val texts = open("com.oplus.community.circle.CommentDetailActivity", "Summary: owners report") {
            TheRouter.build("circle/comment")
                .withLong("key_comment_id", 43L)
                .withLong("key_article_id", 33L)
                .withBoolean("key_from_outside", true)
                .navigation(ProgramHost.application())
        }
        // the AI-assist card counts the sources that the answer draws on
        assertTrue(texts.toString(), "Based on 1 source" in texts)
    }

    @Test
    fun theAiAssistantsCommentUnderAnArticleShowsItsText() {
        // article 33 is in Cleo's circle; the AI assistant's comment 43 is under it
        Screens.signIn("token-cleo")
        try {
            val page = com.oplus.community.circle.ArticlePages.openRows(33L, "Based on 1 source")
            assertTrue(Screens.texts(page).toString(), "Summary: owners report a day and a half per charge since the update." in Screens.texts(page))
        } finally {
            Screens.signOut()
        }
    }

    private fun avatarStack(view: View): AvatarStackLayout? = when (view) {
        is AvatarStackLayout -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { avatarStack(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theAiAssistantsAvatarStackListsTheUsersItsAnswerDrawsOn() {
        val (page, _) = openScreen("com.oplus.community.circle.CommentDetailActivity", "Summary: owners report") {
            TheRouter.build("circle/comment")
                .withLong("key_comment_id", 43L)
                .withLong("key_article_id", 33L)
                .withBoolean("key_from_outside", true)
                .navigation(ProgramHost.application())
        }
        // the answer draws on article 33, Cleo's: the card's avatar stack shows her, and a tap lists her
        val stack = avatarStack(page.window.decorView)
        assertNotNull("the AI-assist card shows no avatar stack", stack)
        assertTrue(stack!!.isShown && stack.childCount == 1)
        open("com.oplus.community.circle.AiAssistAvatarListActivity", "Cleo") { stack.performClick() }
    }

    @Test
    fun theAiAssistantsAvatarStackDropsItsAvatarsWhenBoundToUsersWithoutOne() {
        val (page, _) = openScreen("com.oplus.community.circle.CommentDetailActivity", "Summary: owners report") {
            TheRouter.build("circle/comment")
                .withLong("key_comment_id", 43L)
                .withLong("key_article_id", 33L)
                .withBoolean("key_from_outside", true)
                .navigation(ProgramHost.application())
        }
        val stack = avatarStack(page.window.decorView)!!
        assertEquals(1, stack.childCount)
        // bound again to a user who has no avatar: the row shows no avatar, not Cleo's left over
        AvatarStackBindingAdapters.bindAvatars(stack, listOf(UserInfo(7L, "Dan")))
        assertEquals(0, stack.childCount)
    }

    /** Taps the AI answer's "Based on 1 source" on [page] (a touch at its centre) and returns the texts of the sheet it opens. */
    private fun tapSources(page: Activity): List<String> {
        val count = Screens.find(page.window.decorView) { it is TextView && it.text == "Based on 1 source" }!!
        assertTrue("the sources line is off screen", count.getGlobalVisibleRect(android.graphics.Rect()))
        com.oplus.community.publisher.PublishScreens.touch(page, count)
        var texts = emptyList<String>()
        Screens.waitUntil(5000) {
            texts = ShadowDialog.getLatestDialog()?.window?.decorView?.let { ProgramHost.visibleTexts(it) } ?: emptyList()
            "Battery after the update" in texts
        }
        return texts
    }

    @Test
    fun theAiAssistantsReferencesListTheArticlesItsAnswerDrawsOn() {
        val (page, _) = openScreen("com.oplus.community.circle.CommentDetailActivity", "Based on 1 source") {
            TheRouter.build("circle/comment")
                .withLong("key_comment_id", 43L)
                .withLong("key_article_id", 33L)
                .withBoolean("key_from_outside", true)
                .navigation(ProgramHost.application())
        }
        // a tap on the card's sources line opens the sheet of the answer's sources: article 33, in Beta testers
        val texts = tapSources(page)
        assertTrue(texts.toString(), "Battery after the update" in texts && "Beta testers" in texts)
    }

    @Test
    fun theAiAssistantsReferencesSheetSurvivesTurningTheScreen() {
        TheRouter.build("circle/comment")
            .withLong("key_comment_id", 43L)
            .withLong("key_article_id", 33L)
            .withBoolean("key_from_outside", true)
            .navigation(ProgramHost.application())
        ProgramHost.settle(100)
        val intent = shadowOf(ProgramHost.application()).nextStartedActivity
        val page = org.robolectric.Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
        awaitText(page.get(), "Based on 1 source")
        tapSources(page.get())
        // the sheet and its sources panel are rebuilt with the page
        page.recreate()
        awaitText(page.get(), "Summary: owners report")
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun theAiAssistantsReferencesOpenFromItsAnswerOnTheArticlePage() {
        Screens.signIn("token-cleo")
        try {
            val page = com.oplus.community.circle.ArticlePages.openRows(33L, "Based on 1 source")
            val texts = tapSources(page)
            assertTrue(texts.toString(), "Battery after the update" in texts && "Beta testers" in texts)
        } finally {
            Screens.signOut()
        }
    }

    @Test
    fun anArticleOpensWithItsTitleTextTopicAndCircle() {
        val texts = open("com.oplus.community.circle.ArticleActivity", "Long exposure along the river.") {
            ArticleNavigator.openArticle(ProgramHost.application(), 31L, null)
        }
        assertTrue(texts.toString(), texts.any { it.contains("First night walk") })
        assertTrue(texts.toString(), "#Night shots" in texts)
        // the row under the article names its circle
        assertTrue(texts.toString(), "Photography" in texts)
    }

    @Test
    fun aCommentOpensWithItsReply() {
        val texts = open("com.oplus.community.circle.CommentDetailActivity", "Thanks, Ben!") {
            TheRouter.build("circle/comment")
                .withLong("key_comment_id", 41L)
                .withLong("key_article_id", 31L)
                .withBoolean("key_from_outside", true)
                .navigation(ProgramHost.application())
        }
        assertTrue(texts.toString(), "Lovely colours!" in texts)
    }

    /** A taller screen: the page's header (with the circle's introduction) stands above the cards. */
    @Test
    @Config(qualifiers = "h1000dp")
    fun aCirclesPageListsItsArticles() {
        val texts = open("com.oplus.community.circle.CirclePlazaActivity", "First night walk") {
            ArticleNavigator.openCirclePlaza(ProgramHost.application(), 11L)
        }
        // Photography holds articles 31 and 34 (the poll); Gaming's article is not listed.
        assertTrue(texts.toString(), "Which lens next?" in texts)
        assertTrue(texts.toString(), "My desk setup" !in texts)
    }

    /** A taller screen: the list's end stands under the page's header. */
    @Test
    @Config(qualifiers = "h1000dp")
    fun aTopicsPageListsItsArticles() {
        val topic = Gson().fromJson("{\"id\":\"21\",\"name\":\"Night shots\"}", TopicItem::class.java)
        val (page, texts) = openScreen("com.oplus.community.topic.ui.TopicDetailActivity", "First night walk") {
            ArticleNavigator.openTopicDetail(ProgramHost.application(), topic, "test")
        }
        assertTrue(texts.toString(), "All about night shots." in texts)
        // the header's counts in their plural words (topic 21 has at least its seeded article)
        assertTrue(texts.toString(), texts.any { Regex("[0-9.]+[KMB]? posts?").matches(it) })
        assertTrue(texts.toString(), texts.any { Regex("[0-9.]+[KMB]? views?").matches(it) })
        // its one page is in: no empty row under the posts
        ProgramHost.settle(300)
        val shown = ProgramHost.visibleTexts(page.window.decorView)
        assertTrue(shown.toString(), "First night walk" in shown && "No content" !in shown)
        // the stand-in counts each opening, and the header shows the count it answered
        val views = { t: List<String> -> t.first { Regex("[0-9]+ views?").matches(it) }.substringBefore(' ').toLong() }
        page.finish()
        val again = open("com.oplus.community.topic.ui.TopicDetailActivity", "First night walk") {
            ArticleNavigator.openTopicDetail(ProgramHost.application(), topic, "test")
        }
        assertEquals(views(texts) + 1, views(again))
    }

    /** A topic of two pages (15 posts a page): the list's end asks for the second page, whose posts follow the first's. */
    @Test
    @Config(qualifiers = "h1000dp")
    fun aTopicOfTwoPagesLoadsItsSecondPageAtTheListsEnd() {
        Screens.signIn("token-topic-pages")
        val publisher = ServiceManager.serviceCreator.createService(PublisherService::class.java)
        val posts = runBlocking {
            (1..16).map { publisher.publishArticle(ThreadCreateBody(type = 1, subject = "Pier $it", content = "Tide $it",
                circleId = 11L, topicInfo = "[{\"id\":21,\"name\":\"Night shots\"}]")).data!! }
        }
        try {
            val topic = Gson().fromJson("{\"id\":\"21\",\"name\":\"Night shots\"}", TopicItem::class.java)
            val (page, _) = openScreen("com.oplus.community.topic.ui.TopicDetailActivity", "Pier 16") {
                ArticleNavigator.openTopicDetail(ProgramHost.application(), topic, "test")
            }
            val list = page.findViewById<RecyclerView>(page.resources.getIdentifier("list", "id", page.packageName))
            for (i in 0 until 3) { list.scrollBy(0, 5000); ProgramHost.settle(500) }
            // the 17 posts (with the seeded one) and the end row
            assertTrue("${list.adapter!!.itemCount} rows", Screens.waitUntil(5000) { list.adapter!!.itemCount == 18 })
        } finally {
            // the stand-in serves the other tests: its feeds and searches as seeded
            val circles = ServiceManager.serviceCreator.createService(CircleService::class.java)
            runBlocking { posts.forEach { circles.removeArticle(hashMapOf("id" to it)) } }
            Screens.signOut()
        }
    }

    @Test
    fun aCirclesPageShowsItsIntroduction() {
        open("com.oplus.community.circle.CirclePlazaActivity", "Games, setups and scores.") {
            ArticleNavigator.openCirclePlaza(ProgramHost.application(), 12L)
        }
    }

    /** Types [word] into the search screen's box, open as the screen shows it, and presses the keyboard's search key. */
    private fun typeSearch(box: SearchView, word: String) {
        val field = box.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        assertTrue("the search box is closed", field.isShown)
        field.setText(word)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun aSearchFromItsScreenListsTheMatchingArticles() {
        val (activity, _) = openScreen("com.oplus.community.search.SearchActivity", "") {
            TheRouter.build("search/main").navigation(ProgramHost.application())
        }
        val id = activity.resources.getIdentifier("searchView", "id", activity.packageName)
        val searchView = activity.findViewById<SearchView>(id)
        typeSearch(searchView, "night")
        val texts = awaitText(activity, "First night walk")
        assertTrue(texts.toString(), "My desk setup" !in texts)
    }

    /** The search screen before a query: a submitted search is in the history and the hot searches, and its chip searches it again. */
    @Test
    fun aSearchIsKeptInTheHistoryWhoseChipSearchesItAgain() {
        fun search() = openScreen("com.oplus.community.search.SearchActivity", "") {
            TheRouter.build("search/main").navigation(ProgramHost.application())
        }.first
        val first = search()
        val box = first.findViewById<SearchView>(first.resources.getIdentifier("searchView", "id", first.packageName))
        typeSearch(box, "along the river")
        awaitText(first, "First night walk")
        first.finish()

        val second = search()
        fun chips(name: String): List<Chip> {
            val group = second.findViewById<ChipGroup>(second.resources.getIdentifier(name, "id", second.packageName))
            return (0 until group.childCount).map { group.getChildAt(it) as Chip }
        }
        awaitText(second, "along the river")
        for (i in 0 until 50) if (chips("chipGroupTrends").isEmpty()) ProgramHost.settle(100)
        assertTrue("no hot searches", chips("chipGroupTrends").isNotEmpty())
        chips("chipGroupHistory").first { it.text.toString() == "along the river" }.performClick()
        val texts = awaitText(second, "First night walk")
        assertTrue(texts.toString(), "My desk setup" !in texts)
    }

    /** The search screen's Trending lists the words searched there, and no part of what is typed into the editor's mention or topic panel. */
    @Test
    fun trendingListsTheSearchedWordsAndNotTheEditorPanelsTyping() {
        Screens.signInUser("token-ben")
        try {
            val screen = PublishScreens.open(ThreadLoadParams.createCirclePlaza(1, CircleInfoDTO(id = 12L)))
            val editor = PublishScreens.editor(screen)
            DataBindingUtil.findBinding<BaseEditorInsertBarBinding>(editor.requireView().findViewById(PublisherR.id.ll_toolbar))!!.userButton.performClick()
            PublishScreens.settle(20)
            val panel = PublishScreens.fragments(editor.childFragmentManager).filterIsInstance<MentionUserFragment>().single().requireView()
            // typed a letter at a time: each change of the box is a lookup
            for (i in 1..3) { panel.findViewById<EditText>(PublisherR.id.search_view).setText("Dee".take(i)); PublishScreens.settle(5) }
            assertTrue(Screens.waitUntil(5_000) { Screens.texts(panel) == listOf("Dee", "Cancel", "Dee") })
            screen.finish()
            // and the topic picker's lookups, a letter at a time too
            val topicScreen = PublishScreens.open(ThreadLoadParams.createCirclePlaza(2, CircleInfoDTO(id = 12L)))
            Screens.click(topicScreen, "add_topic")
            PublishScreens.settle(20)
            val topics = PublishScreens.fragments(topicScreen.supportFragmentManager).filterIsInstance<TopicSearchFragment>().single().requireView()
            for (i in 1..4) { topics.findViewById<EditText>(PublisherR.id.search_view).setText("tips".take(i)); PublishScreens.settle(5) }
            assertTrue(Screens.waitUntil(5_000) { Screens.texts(topics).any { it.contains("Battery tips") } })
            topicScreen.finish()
            fun search() = openScreen("com.oplus.community.search.SearchActivity", "") {
                TheRouter.build("search/main").navigation(ProgramHost.application())
            }.first
            val first = search()
            val box = first.findViewById<SearchView>(first.resources.getIdentifier("searchView", "id", first.packageName))
            typeSearch(box, "walk")
            awaitText(first, "First night walk")
            typeSearch(box, "desk")
            awaitText(first, "My desk setup")
            first.finish()
            val second = search()
            val group = second.findViewById<ChipGroup>(second.resources.getIdentifier("chipGroupTrends", "id", second.packageName))
            val trends = { (0 until group.childCount).map { (group.getChildAt(it) as Chip).text.toString().lowercase() } }
            Screens.waitUntil(5_000) { trends().containsAll(listOf("walk", "desk")) }
            assertTrue(trends().toString(), trends().containsAll(listOf("walk", "desk")) && trends().none { it in listOf("d", "de", "dee", "t", "ti", "tip", "tips") })
        } finally {
            Screens.signOut()
        }
    }

    /** The search's user and circle tabs list what a query finds (a tap on a tab, as a user makes it); a user or a circle found opens its page. */
    @Test
    fun aSearchsUserAndCircleTabsListWhatItFindsAndEachOpensItsPage() {
        val (activity, _) = openScreen("com.oplus.community.search.SearchActivity", "") {
            TheRouter.build("search/main").navigation(ProgramHost.application())
        }
        val box = activity.findViewById<SearchView>(activity.resources.getIdentifier("searchView", "id", activity.packageName))
        fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        /** Taps the tab [name] and waits until its page ([type]) shows [text]; returns that page's view. */
        fun tab(name: String, type: Class<out Fragment>, text: String): View {
            val label = { Screens.find(activity.window.decorView) { it is TextView && it.text.toString() == name } }
            assertTrue("no tab $name", Screens.waitUntil(5000) { label() != null })
            clickable(label()!!, name)!!.performClick()
            ProgramHost.settle(300)
            val page = { fragments((activity as FragmentActivity).supportFragmentManager).single { type.isInstance(it) }.requireView() }
            assertTrue(name, Screens.waitUntil(5000) { Screens.texts(page()).contains(text) })
            return page()
        }
        typeSearch(box, "cleo")
        val users = tab("Users", UserSearchResultsFragment::class.java, "Cleo")
        // the row shows the avatar and, beside it, the name, whose tap opens the user's profile
        val name = Screens.find(users) { it is TextView && it.text.toString() == "Cleo" }!!
        val avatar = (name.parent as View).findViewById<View>(activity.resources.getIdentifier("user_result_avatar", "id", activity.packageName))
        assertTrue("avatar ${avatar.width}x${avatar.height}, name ${name.width} at ${name.left}", avatar.height > 0 && name.width > 0 && name.right <= users.width)
        open("com.oplus.community.profile.ui.UserProfileActivity", "Testing everything first.") { name.performClick() }
        typeSearch(box, "gam")
        val circles = tab("Circles", CircleSearchResultsFragment::class.java, "Gaming")
        open("com.oplus.community.circle.CirclePlazaActivity", "Games, setups and scores.") {
            clickable(circles, "Gaming")!!.performClick()
        }
    }

    /** The topic center (from explore's "more topics") lists the topics; a topic opens its page. A taller screen: the cover stands above the list. */
    @Test
    @Config(qualifiers = "h1000dp")
    fun theTopicCenterListsTheTopicsAndATopicOpensItsPage() {
        val (center, _) = openScreen("com.oplus.community.topic.ui.TopicListActivity", "Setup tour") {
            TheRouter.build("topic/list").navigation(ProgramHost.application())
        }
        open("com.oplus.community.topic.ui.TopicDetailActivity", "All about night shots.") {
            clickable(center.window.decorView, "Night shots")!!.performClick()
        }
    }

    /** The view that takes a tap on the shown [text]: the text's own view or its nearest tappable parent. */
    private fun clickable(root: View, text: String): View? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString().contains(text)) {
            var v: View = root
            while (!v.isClickable && v.parent is View) v = v.parent as View
            return v
        }
        if (root is ViewGroup) for (i in 0 until root.childCount) clickable(root.getChildAt(i), text)?.let { return it }
        return null
    }
}
