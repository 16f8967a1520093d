package com.oplus.community.feed

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.dalreren.perftest.ArticleViewHolder
import com.dalreren.perftest.CircleArticleItemBinding4
import com.dalreren.perftest.FeatureSwitch
import com.dalreren.perftest.LayoutCommonCircleThreadArticleContentBinding
import com.dalreren.perftest.LocaleDateFormats
import com.dalreren.perftest.MomentYoutubeViewHolder
import com.dalreren.perftest.ThreadsViewModel
import com.dalreren.perftest.toArticleItem
import com.google.gson.Gson
import com.oplus.community.common.ui.umviewholder.HomeItemUiType
import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.community.model.entity.CircleArticle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

/**
 * The cards of the feed lists as their row holders make them (the common.ui lookup finds each card's binding and the
 * bindings of the rows it includes): an article card shows the text of its HTML body, and a moment with a YouTube link
 * gets the YouTube card, with its player and its review state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class FeedCardsTest {

    private val handler = object : ThreadsViewModel {
        override fun gotoLogin() {}
    }
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }
    private val formats = LocaleDateFormats(Locale.US).value

    private fun article(json: String): CircleArticle = Gson().fromJson(json, CircleArticle::class.java)

    private fun parent() = FrameLayout(RuntimeEnvironment.getApplication())

    @Test
    fun anArticleCardShowsTheTextOfItsHtmlBody() {
        val item = article("""{"id":9101,"type":1,"subject":"Tides","content":"<p>Low <strong>tide</strong> at six.</p>","status":1}""")
            .toArticleItem()
        val holder = ArticleViewHolder(parent(), formats, handler)
        holder.bind(item)
        val content = holder.dataBinding!!.layoutContent as LayoutCommonCircleThreadArticleContentBinding
        assertEquals("Low tide at six.", content.contentText.text.toString().replace('\u00A0', ' ').trim())
    }

    @Test
    fun aMomentWithAYoutubeLinkShowsTheYoutubeCardWithItsReviewState() {
        val item = article(
            """{"id":9102,"type":2,"content":"Waves at dusk","status":2,""" +
                """"ext":[{"type":"video","url":"https://www.youtube.com/watch?v=abcdefghijk","source":"youtube"}]}"""
        ).toArticleItem()
        assertEquals(HomeItemUiType.MomentWithYoutube, item.uiType)

        val holder = MomentYoutubeViewHolder(parent(), handler, formats, owner)
        holder.bind(item)
        val card = holder.dataBinding!!
        card.executePendingBindings()
        val state = card.stateLayout as CircleArticleItemBinding4
        // status 2: the post is being reviewed; the failed-review line stays hidden
        assertEquals(View.VISIBLE, state.thirdText.visibility)
        assertEquals(View.GONE, state.secondText.visibility)
        assertTrue(state.thirdText.text.isNotEmpty())
        assertEquals(View.VISIBLE, card.youtubeLayout.youtubePlayerView.visibility)
    }

    @Test
    fun aPublishedMomentShowsNoReviewState() {
        val item = article(
            """{"id":9103,"type":2,"content":"Waves again","status":1,""" +
                """"ext":[{"type":"video","url":"https://youtu.be/abcdefghijk","source":"youtube"}]}"""
        ).toArticleItem()
        val holder = MomentYoutubeViewHolder(parent(), handler, formats, owner)
        holder.bind(item)
        holder.dataBinding!!.executePendingBindings()
        val state = holder.dataBinding.stateLayout as CircleArticleItemBinding4
        assertEquals(View.GONE, state.secondText.visibility)
        assertEquals(View.GONE, state.thirdText.visibility)
    }

    /** The players cue a video by its id: a YouTube link gives it, any other link gives none (the editor turns it down). */
    @Test
    fun aYoutubeLinkGivesThePlayerItsVideoId() {
        val links = FeatureSwitch.videoLinkProvider()
        assertEquals("abcdefghijk", links.getVideoLink("https://www.youtube.com/watch?v=abcdefghijk"))
        assertEquals("abcdefghijk", links.getVideoLink(" https://youtu.be/abcdefghijk "))
        assertNull(links.getVideoLink("https://example.com/clip.mp4"))
    }
}
