package com.oplus.community.circle

import android.icu.text.NumberFormat
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.dalreren.perftest.AiAssistViewModel
import com.dalreren.perftest.ArticleDetailItem
import com.dalreren.perftest.DateFormats
import com.dalreren.perftest.LocaleDateFormats
import com.dalreren.perftest.PollItem
import com.dalreren.perftest.PollState
import com.dalreren.perftest.PollVoteCountViewHolder
import com.dalreren.perftest.VoteCountBindingImpl
import com.oplus.community.circle.entity.uimodel.ThreadDetailsItemUiType
import com.oplus.community.foundation.EnvironmentTestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

/**
 * The poll footer of an article's detail as its row holder makes it: DataBindingUtil finds the row's binding through
 * the app's lookup (androidx.databinding.DataBinderMapperImpl, which collects orbit's and circle's), and the poll the
 * holder hands it shows its vote count and the time it has left, or that it is closed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class PollFooterBindingTest {

    private val handler = object : AiAssistViewModel, LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
        override val lifecycleOwner: LifecycleOwner get() = this
        override fun getCurrentTimeFormats(): DateFormats = LocaleDateFormats(Locale.US).value
    }

    private fun footer(remainTime: Long): Pair<String, String> {
        val context = RuntimeEnvironment.getApplication()
        val holder = PollVoteCountViewHolder(FrameLayout(context), handler, NumberFormat.getIntegerInstance(Locale.US))
        assertTrue("${holder.dataBinding}", holder.dataBinding is VoteCountBindingImpl)
        val poll = PollState(7L, remainTime, false, 1234, emptyList(), null)
        holder.bind(ArticleDetailItem.create(PollItem.create(poll), ThreadDetailsItemUiType.PollFooterItem, null))
        holder.dataBinding!!.executePendingBindings()
        val row = holder.itemView as LinearLayout
        return (row.getChildAt(0) as TextView).text.toString() to (row.getChildAt(1) as TextView).text.toString()
    }

    @Test
    fun anOpenPollShowsItsVotesAndTheHoursLeft() {
        val res = RuntimeEnvironment.getApplication().resources
        val (votes, left) = footer(3 * 3_600_000L + 1)
        assertEquals(res.getQuantityString(com.oplus.community.resources.R.plurals.nova_community_total_votes, 1234, "1,234"), votes)
        assertEquals(res.getQuantityString(com.oplus.community.resources.R.plurals.nova_community_remaining_time_hours, 3, 3), left)
    }

    @Test
    fun aPollWithNoTimeLeftShowsItIsClosed() {
        val closed = RuntimeEnvironment.getApplication().getString(com.oplus.community.resources.R.string.nova_community_poll_closed)
        assertEquals(closed, footer(0L).second)
    }
}
