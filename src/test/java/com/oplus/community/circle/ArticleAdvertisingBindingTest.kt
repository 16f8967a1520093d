package com.oplus.community.circle

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dalreren.perftest.ArticleAdvertisingBinding
import com.dalreren.perftest.ArticleAdvertisingViewHolder
import com.dalreren.perftest.ArticleItem
import com.dalreren.perftest.ArticleItemAdvertisingBinding
import com.oplus.community.foundation.EnvironmentTestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The ad card under an article: its binding inflated as the first commit's ArticleAdvertisingBinding comes out of
 * the app's lookup as the class circle's mapper creates, and the ad it is given shows its label, title and subtitle.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class ArticleAdvertisingBindingTest {

    @Test
    fun theAdCardShowsItsAd() {
        val context = RuntimeEnvironment.getApplication()
        val binding = ArticleAdvertisingBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        assertTrue("$binding", binding is ArticleItemAdvertisingBinding)
        val holder = ArticleAdvertisingViewHolder(binding)
        assertSame(binding.rootLayout, holder.itemView)
        binding.setItem(ArticleItem(id = 9041L, title = "binds11 ad", subtitle = "its subtitle", label = "Ad"))
        binding.executePendingBindings()
        assertEquals("binds11 ad", binding.titleText.text.toString())
        assertEquals("its subtitle", binding.subtitleText.text.toString())
        assertEquals("Ad", binding.labelText.text.toString())
    }
}
