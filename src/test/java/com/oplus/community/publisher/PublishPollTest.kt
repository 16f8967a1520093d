package com.oplus.community.publisher

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.ServiceManager
import com.garberex.appcompat.picker.COUINumberPicker
import com.google.gson.JsonParser
import com.oplus.community.account.repository.UserService
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.net.util.OPRequestUtils
import com.oplus.community.data.retrofit.CommonService
import com.oplus.community.model.entity.ThreadLoadParams
import com.oplus.community.publisher.R
import com.oplus.community.publisher.ui.activity.PublishArticleActivity
import com.oplus.community.publisher.ui.dialog.TimeSelectDialogFragment
import com.oplus.community.publisher.ui.fragment.thread.CommonPostFragment
import com.oplus.community.start.StartRunner
import creator.ServiceCreatorProvider
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Publishing a poll from its screen: the question, its text and two options are typed, the
 * duration is picked from the poll's duration row (below the fold of the test screen, so the list
 * scrolls to it), and Post sends the poll, which the circle then lists with its text and options.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class PublishPollTest {
    @After
    fun signOut() {
        OPRequestUtils.clear()
    }

    @Test
    fun aPollIsPublishedWithItsOptionsAndDuration() {
        val app = RuntimeEnvironment.getApplication()
        OPRequestUtils.saveTokens("token-ben")
        val users = ServiceManager.serviceCreator.createService(UserService::class.java)
        AppEnvironment.getInstance().loginUser = runBlocking { users.mine().data!! }
        val intent = Intent(app, PublishArticleActivity::class.java)
            .putExtra("articleTransferParams", ThreadLoadParams.createCirclePlaza(4, CircleInfoDTO(id = 12L)))
        val screen = Robolectric.buildActivity(PublishArticleActivity::class.java, intent).setup().get()
        settle(40)

        val edits = edits(screen.window.decorView)
        edits[0].setText("Sunrise or sunset?")
        edits[1].setText("For the next meet-up")
        edits[2].setText("Sunrise")
        edits[3].setText("Sunset")
        settle(10)

        val editor = screen.supportFragmentManager.fragments.first { it is CommonPostFragment<*> } as CommonPostFragment<*>
        val list = editor.requireView().findViewById<RecyclerView>(R.id.rv_list)
        val timerRow = list.adapter!!.itemCount - 1
        list.scrollToPosition(timerRow)
        settle(10)
        list.findViewHolderForAdapterPosition(timerRow)!!.itemView.findViewById<TextView>(R.id.tv_time).performClick()
        settle(20)
        val picker = fragments(editor.childFragmentManager).filterIsInstance<TimeSelectDialogFragment>().single().requireView()
        picker.findViewById<COUINumberPicker>(R.id.picker).value = 2
        picker.findViewById<View>(R.id.confirm_button).performClick()
        settle(10)
        assertEquals("3 days", list.findViewHolderForAdapterPosition(timerRow)!!.itemView.findViewById<TextView>(R.id.tv_time).text.toString())

        editor.postThread()
        settle(100)
        assertTrue("the screen stays open after posting", screen.isFinishing)
        val client = ServiceCreatorProvider.getServiceCreator().okHttpClient
        val rows = client.newCall(
            Request.Builder().url(System.getProperty("community.api.baseUrl") + "circle/api/thread/v2/list?circleId=12&page=1&limit=50").build()
        ).execute().body!!.string()
        val poll = JsonParser.parseString(rows).asJsonObject["data"].asJsonObject["rows"].asJsonArray
            .map { it.asJsonObject }.firstOrNull { it["subject"]?.asString == "Sunrise or sunset?" }
        assertEquals(rows, 4, poll?.get("type")?.asInt)
        assertEquals("<p>For the next meet-up</p>", poll!!["content"].asString)
        assertEquals(listOf("Sunrise", "Sunset"), poll["options"].asJsonArray.map { it.asJsonObject["title"].asString })
        assertEquals("the third duration offered, 3 days", 3L * 24 * 3600 * 1000, poll["remainTime"].asLong)
        // taken down again, so that the feeds other tests read keep their seeded rows on screen
        runBlocking { commonService().removeArticle(hashMapOf("id" to poll!!["id"].asLong)) }
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun commonService() = ServiceManager.serviceCreator.createService(CommonService::class.java)

    private fun edits(view: View, out: MutableList<EditText> = mutableListOf()): List<EditText> {
        if (view is EditText && view.visibility == View.VISIBLE) out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) edits(view.getChildAt(i), out)
        return out
    }

    private fun settle(steps: Int) {
        repeat(steps) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
