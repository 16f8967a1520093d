package com.oplus.community.publisher

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.ServiceManager
import com.google.gson.JsonParser
import com.oplus.community.account.repository.UserService
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.net.util.OPRequestUtils
import com.oplus.community.data.retrofit.CommonService
import com.oplus.community.model.entity.ThreadLoadParams
import com.oplus.community.publisher.ui.activity.PublishArticleActivity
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
 * Publishing a moment from its screen: PublishArticleActivity opened for a moment in a circle
 * shows its text row; the typed text goes out with Post, and the circle then lists the moment
 * with that text.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class PublishMomentTest {
    @After
    fun signOut() {
        OPRequestUtils.clear()
    }

    @Test
    fun aMomentIsPublishedWithItsText() {
        val app = RuntimeEnvironment.getApplication()
        OPRequestUtils.saveTokens("token-ben")
        val users = ServiceManager.serviceCreator.createService(UserService::class.java)
        AppEnvironment.getInstance().loginUser = runBlocking { users.mine().data!! }
        val intent = Intent(app, PublishArticleActivity::class.java)
            .putExtra("articleTransferParams", ThreadLoadParams.createCirclePlaza(2, CircleInfoDTO(id = 12L)))
        val screen = Robolectric.buildActivity(PublishArticleActivity::class.java, intent).setup().get()
        settle(40)

        val edits = edits(screen.window.decorView)
        assertEquals("the moment editor shows one text row", 1, edits.size)
        edits[0].setText("Low tide at the harbour wall")
        settle(10)

        val editor = screen.supportFragmentManager.fragments.first { it is CommonPostFragment<*> } as CommonPostFragment<*>
        editor.postThread()
        settle(100)
        assertTrue("the screen stays open after posting", screen.isFinishing)
        val client = ServiceCreatorProvider.getServiceCreator().okHttpClient
        val list = client.newCall(
            Request.Builder().url(System.getProperty("community.api.baseUrl") + "circle/api/thread/v2/list?circleId=12&page=1&limit=50").build()
        ).execute().body!!.string()
        val moment = JsonParser.parseString(list).asJsonObject["data"].asJsonObject["rows"].asJsonArray
            .map { it.asJsonObject }.firstOrNull { it["content"]?.asString?.contains("Low tide at the harbour wall") == true }
        assertEquals(list, 2, moment?.get("type")?.asInt)
        // taken down again, so that the feeds other tests read keep their seeded rows on screen
        runBlocking { commonService().removeArticle(hashMapOf("id" to moment!!["id"].asLong)) }
    }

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
