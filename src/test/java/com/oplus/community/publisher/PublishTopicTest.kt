package com.oplus.community.publisher

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.model.entity.ThreadLoadParams
import com.oplus.community.profile.Screens
import com.oplus.community.publisher.PublishScreens.fragments
import com.oplus.community.publisher.PublishScreens.settle
import com.oplus.community.start.StartRunner
import com.oplus.community.topic.ui.fragment.TopicSearchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * A topic picked for a new article: the topic search panel posts it on "event_topic_selected", the
 * editor's topic row (item_topic_list_selected, bound by TopicItemBinding3) shows its title, and the
 * row's delete button takes it off the article again. The editor's Add topic opens that panel, and a
 * search typed there lists the stand-in's matching topic.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class PublishTopicTest {
    @After
    fun signOut() = Screens.signOut()

    @Test
    fun aPickedTopicShowsInTheEditorAndItsDeleteButtonRemovesIt() {
        Screens.signInUser("token-ben")
        val screen = PublishScreens.open(ThreadLoadParams.createCirclePlaza(1, CircleInfoDTO(id = 11L)))
        val editor = PublishScreens.editor(screen)

        LiveDataBus.getLiveEvent("event_topic_selected").post(TopicItem(id = "97105", icon = null, title = "#Harbour lights"))
        settle(20)
        assertTrue("the picked topic is not on the article", editor.viewModel.hasTopicItems())

        val title = findView(screen.window.decorView, R.id.topic_text) as TextView?
        assertNotNull("no selected-topic row in the editor", title)
        assertEquals("Harbour lights", title!!.text.toString())
        val row = title.parent as View
        row.findViewById<View>(R.id.topic_delete).performClick()
        settle(20)
        assertFalse("the topic stays on the article", editor.viewModel.hasTopicItems())
    }

    @Test
    fun theAddTopicPanelListsTheTopicsThatATypedSearchFinds() {
        Screens.signInUser("token-ben")
        val screen = PublishScreens.open(ThreadLoadParams.createCirclePlaza(2, CircleInfoDTO(id = 12L)))
        Screens.click(screen, "add_topic")
        settle(20)
        val search = fragments(screen.supportFragmentManager).filterIsInstance<TopicSearchFragment>().single()
        search.requireView().findViewById<EditText>(R.id.search_view).setText("Battery")
        // the recommended topics give way to the one that the search finds
        assertTrue(Screens.waitUntil(5_000) {
            Screens.texts(search.requireView()).let { texts -> texts.any { it.contains("Battery tips") } && texts.none { it.contains("Setup tour") } }
        })
    }

    @Test
    fun cancellingATypedSearchGoesBackToTheRecommendedTopics() {
        Screens.signInUser("token-ben")
        val screen = PublishScreens.open(ThreadLoadParams.createCirclePlaza(3, CircleInfoDTO(id = 13L)))
        Screens.click(screen, "add_topic")
        settle(20)
        val search = fragments(screen.supportFragmentManager).filterIsInstance<TopicSearchFragment>().single()
        search.requireView().findViewById<EditText>(R.id.search_view).setText("Battery")
        assertTrue(Screens.waitUntil(5_000) {
            Screens.texts(search.requireView()).let { texts -> texts.any { it.contains("Battery tips") } && texts.none { it.contains("Setup tour") } }
        })

        search.requireView().findViewById<View>(R.id.cancel).performClick()
        settle(20)
        // the typed text is cleared and the recommended topics come back, not the search history
        assertEquals("", search.requireView().findViewById<EditText>(R.id.search_view).text.toString())
        assertEquals(
            listOf("TopicSearchRecommendFragment"),
            search.childFragmentManager.fragments.filter { !it.isHidden }.map { it.javaClass.simpleName }
        )
    }

    private fun findView(view: View, id: Int): View? {
        if (view.id == id) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findView(view.getChildAt(i), id)?.let { return it }
        return null
    }
}
