package com.oplus.community.circle

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.dalreren.perftest.AiAssistModels
import com.dalreren.perftest.LayoutAiAssistItemBinding
import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.community.model.entity.ActivityCount
import com.oplus.community.model.entity.CommentDTO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The like count of the AI assistant's reply under an article, as its row's binding (made through the app's
 * data-binding lookup) shows it: the plural text for some likes, nothing for none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class AiAssistLikeCountTest {

    private fun likeText(likes: Int): String {
        val context = RuntimeEnvironment.getApplication()
        val binding = DataBindingUtil.inflate<LayoutAiAssistItemBinding>(
            LayoutInflater.from(context), R.layout.layout_ai_assist_item, FrameLayout(context), false
        )
        binding.setCommentState(AiAssistModels.AiAssistCallback(CommentDTO(id = 5, activityCount = ActivityCount(likeCount = likes))))
        binding.executePendingBindings()
        return binding.likeCountView.text.toString()
    }

    @Test
    fun aReplyShowsItsLikesAndNothingForNone() {
        val res = RuntimeEnvironment.getApplication().resources
        assertEquals(res.getQuantityString(com.oplus.community.resources.R.plurals.nova_community_like_count, 3, 3), likeText(3))
        assertEquals("", likeText(0))
    }
}
