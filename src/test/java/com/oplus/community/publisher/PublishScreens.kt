package com.oplus.community.publisher

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.dalreren.perftest.ServiceManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.oplus.community.data.retrofit.CommonService
import com.oplus.community.model.entity.ThreadLoadParams
import com.oplus.community.publisher.ui.activity.PublishArticleActivity
import com.oplus.community.publisher.ui.fragment.thread.CommonPostFragment
import creator.ServiceCreatorProvider
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The publisher's screen on the started program (StartRunner, the API stand-in), as the publish
 * tests open it (signed in with Screens.signInUser): the editor (PublishArticleActivity), its text
 * rows as a user types in them, and what the stand-in then holds.
 */
internal object PublishScreens {
    /** Opens the editor with [params], as a circle's page or the drafts list hands them on. */
    fun open(params: ThreadLoadParams): PublishArticleActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PublishArticleActivity::class.java)
            .putExtra("articleTransferParams", params)
        val screen = Robolectric.buildActivity(PublishArticleActivity::class.java, intent).setup().get()
        settle(40)
        return screen
    }

    /** The editor's page of [screen]. */
    fun editor(screen: FragmentActivity): CommonPostFragment<*> =
        screen.supportFragmentManager.fragments.first { it is CommonPostFragment<*> } as CommonPostFragment<*>

    /** The fragments of [manager] and, in turn, of their own child managers. */
    fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The text rows shown under [view], in their order. */
    fun edits(view: View, out: MutableList<EditText> = mutableListOf()): List<EditText> {
        if (view is EditText && view.visibility == View.VISIBLE) out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) edits(view.getChildAt(i), out)
        return out
    }

    /** A finger on [view] at ([x], [y]) within it, through [screen]'s window, lifted after [holdMs] (a long press from 500 ms). */
    fun touch(screen: Activity, view: View, x: Float = view.width / 2f, y: Float = view.height / 2f, holdMs: Int = 0) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0))
        settle(holdMs / 50)
        screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0))
        settle(5)
    }

    /** Runs the main looper for [steps] of 50 ms of host time and lets background threads post back. */
    fun settle(steps: Int) {
        repeat(steps) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** The stand-in's answer to [path] (under the program's base URL), on the program's own client. */
    fun get(path: String): String {
        val client = ServiceCreatorProvider.getServiceCreator().okHttpClient
        return client.newCall(Request.Builder().url(System.getProperty("community.api.baseUrl") + path).build())
            .execute().body!!.string()
    }

    /** The rows of a thread list that the stand-in answered. */
    fun rows(list: String): List<JsonObject> =
        JsonParser.parseString(list).asJsonObject["data"].asJsonObject["rows"].asJsonArray.map { it.asJsonObject }

    /** Takes thread [id] down again, so that the feeds other tests read keep their seeded rows on screen. */
    fun remove(id: Long) {
        runBlocking { ServiceManager.serviceCreator.createService(CommonService::class.java).removeArticle(hashMapOf("id" to id)) }
    }
}
