package com.oplus.community.publisher

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.ServiceManager
import com.oplus.community.account.repository.UserService
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.net.util.OPRequestUtils
import com.oplus.community.model.entity.ThreadLoadParams
import com.oplus.community.publisher.ui.activity.PublishArticleActivity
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Keeping a draft: leaving an article's editor with its text, the user saves it as a draft, which
 * the server keeps; opened again from the drafts list (by its draft id), the editor shows the text.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class PublishDraftTest {
    @After
    fun signOut() {
        OPRequestUtils.clear()
    }

    @Test
    fun aKeptDraftReopensWithItsText() {
        val app = RuntimeEnvironment.getApplication()
        OPRequestUtils.saveTokens("token-ben")
        val users = ServiceManager.serviceCreator.createService(UserService::class.java)
        AppEnvironment.getInstance().loginUser = runBlocking { users.mine().data!! }
        val newArticle = Intent(app, PublishArticleActivity::class.java)
            .putExtra("articleTransferParams", ThreadLoadParams.createCirclePlaza(1, CircleInfoDTO(id = 11L)))
        val editor = Robolectric.buildActivity(PublishArticleActivity::class.java, newArticle).setup().get()
        settle(40)
        edits(editor.window.decorView).let {
            it[0].setText("Blue hour")
            it[1].setText("Shot at dusk from the pier.")
        }
        settle(10)

        editor.onBackPressedDispatcher.onBackPressed()
        settle(10)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(40)
        assertTrue("the editor stays open after keeping the draft", editor.isFinishing)

        val client = ServiceCreatorProvider.getServiceCreator().okHttpClient
        val drafts = client.newCall(
            Request.Builder().url(System.getProperty("community.api.baseUrl") + "ugc/api/draft/thread/v3/gets?page=1&limit=20").build()
        ).execute().body!!.string()
        val draftId = Regex("\"id\":(\\d+)").find(drafts)?.groupValues?.get(1)?.toLong()
        assertTrue(drafts, draftId != null && drafts.contains("Blue hour"))

        val reopen = Intent(app, PublishArticleActivity::class.java)
            .putExtra("articleTransferParams", ThreadLoadParams.createDrafts(draftId!!, 1))
        val reopened = Robolectric.buildActivity(PublishArticleActivity::class.java, reopen).setup().get()
        settle(40)
        assertEquals(listOf("Blue hour", "Shot at dusk from the pier."), edits(reopened.window.decorView).map { it.text.toString() })
    }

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
