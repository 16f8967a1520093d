package com.oplus.community.profile

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.LoadStateFooter
import com.oplus.community.profile.ui.FollowingActivity
import com.oplus.community.start.StartRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.io.IOException

/**
 * The footer that the paged lists put under their rows (here the following list, against the API
 * stand-in): the first commit's row on item_load_state, a spinner while the next page loads and a
 * retry text when it failed.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class PagedListFooterTest {

    @After
    fun signOut() = Screens.signOut()

    @Test
    fun aFailedNextPageShowsTheRetryRowAndALoadingOneTheSpinner() {
        val ben = Screens.signIn("token-ben")
        val app = Screens.app
        app.startActivity(Intent(app, FollowingActivity::class.java).putExtra("key_user_id", ben.id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        val following = Screens.next()
        Screens.waitFor(following, "Ava")
        val list = recyclerView(following.window.decorView)!!
        val footer = (list.adapter as ConcatAdapter).adapters.filterIsInstance<LoadStateFooter>().single()

        // What the paging adapter hands its footer when the next page's request fails.
        footer.loadState = LoadState.Error(IOException("no network"))
        Screens.settle()
        val retry = Screens.texts(list).filter { it == "Retry" }
        assertEquals(listOf("Retry"), retry)
        val row = list.getChildAt(list.childCount - 1) as ViewGroup
        assertEquals(View.GONE, row.getChildAt(0).visibility)
        assertTrue(row.getChildAt(1).hasOnClickListeners())

        footer.loadState = LoadState.Loading
        Screens.settle()
        val loadingRow = list.getChildAt(list.childCount - 1) as ViewGroup
        assertEquals(View.VISIBLE, loadingRow.getChildAt(0).visibility)
        assertFalse(Screens.texts(list).contains("Retry"))
    }

    private fun recyclerView(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recyclerView(view.getChildAt(it)) }
        else -> null
    }
}
