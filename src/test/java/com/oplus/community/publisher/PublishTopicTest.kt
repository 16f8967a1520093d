package com.oplus.community.publisher

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.ServiceManager
import com.oplus.community.account.repository.UserService
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.common.net.util.OPRequestUtils
import com.oplus.community.model.entity.ThreadLoadParams
import com.oplus.community.publisher.ui.activity.PublishArticleActivity
import com.oplus.community.publisher.ui.fragment.thread.CommonPostFragment
import com.oplus.community.start.StartRunner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * A topic picked for a new article: the topic search panel posts it on "event_topic_selected", the
 * editor's topic row (item_topic_list_selected, bound by TopicItemBinding3) shows its title, and the
 * row's delete button takes it off the article again.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class PublishTopicTest {
    @After
    fun signOut() {
        OPRequestUtils.clear()
    }

    @Test
    fun aPickedTopicShowsInTheEditorAndItsDeleteButtonRemovesIt() {
        val app = RuntimeEnvironment.getApplication()
        OPRequestUtils.saveTokens("token-ben")
        val users = ServiceManager.serviceCreator.createService(UserService::class.java)
        AppEnvironment.getInstance().loginUser = runBlocking { users.mine().data!! }
        val intent = Intent(app, PublishArticleActivity::class.java)
            .putExtra("articleTransferParams", ThreadLoadParams.createCirclePlaza(1, CircleInfoDTO(id = 11L)))
        val screen = Robolectric.buildActivity(PublishArticleActivity::class.java, intent).setup().get() as FragmentActivity
        settle(40)
        val editor = screen.supportFragmentManager.fragments.first { it is CommonPostFragment<*> } as CommonPostFragment<*>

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

    private fun findView(view: View, id: Int): View? {
        if (view.id == id) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findView(view.getChildAt(i), id)?.let { return it }
        return null
    }

    private fun settle(steps: Int) {
        repeat(steps) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
