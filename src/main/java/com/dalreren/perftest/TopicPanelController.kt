/*
 * Drives the topic part of the article publisher. It feeds the view model's topic list into
 * TopicsAdapter and adds topics posted on the LiveDataBus selection event. It also logs analytics
 * when a topic search has no result and opens the search panel in a bottom sheet. The isInputTopic
 * flag, set by showTopicSearch, is later read by the list observer and by the analytics event.
 * setupFloatLayout separately installs inset callbacks so floatLayout follows system bars and the
 * IME.
 */
package com.dalreren.perftest

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.garberex.appcompat.panel.COUIPanelFragment
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.common.utils.showToast
import com.oplus.community.publisher.viewmodel.PublishArticleViewModel
import com.oplus.community.resources.R
import com.therouter.TheRouter

/**
 * 处理话题面板、观察话题数据、展示话题搜索相关逻辑。
 */
class TopicPanelController(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: PublishArticleViewModel,
    private val topicListAdapter: TopicsAdapter,
    private var deleteTopicFlagCallback: ((Boolean) -> Unit)?
) {

    /**
     * Stays false until showTopicSearch sets it.
     */
    private var isInputTopic = false

    fun observeTopics() {
        // FunctionObserver makes observer equality depend on the wrapped function.
        viewModel.topicItemsLiveData.observe(lifecycleOwner, FunctionObserver(::onTopicsLoaded))
        LiveDataBus.with<Any>("event_topic_selected").observe(lifecycleOwner, ::onTopicSelected)
        LiveDataBus.with<Any>("event_topic_search_no_result").observe(lifecycleOwner, ::onTopicSearchNoResult)
    }

    private fun onTopicsLoaded(list: List<TopicItem>) {
        // toList hands the adapter its own copy of the view model's list.
        topicListAdapter.submitList(list.toList())
        // Reports the current isInputTopic after every list update.
        deleteTopicFlagCallback?.invoke(isInputTopic)
    }

    /**
     * Bus payloads are untyped, so anything that is not a TopicItem is ignored.
     */
    private fun onTopicSelected(value: Any) {
        (value as? TopicItem)?.let { viewModel.addTopic(it) }
    }

    private fun onTopicSearchNoResult(value: Any) {
        // The event payload is sent as screen_name, and the method label depends on the
        // isInputTopic value from the last showTopicSearch call.
        Analytics.logEvent(
            "logEventPublisherTopicPopupImpression",
            Pair("screen_name", value),
            Pair(
                "method",
                if (isInputTopic) "Entry #" else "Click Add Topic"
            ),
            Pair("topic_status", "Topic Not Exist")
        )
    }

    fun setupFloatLayout(
        root: View,
        floatLayout: View,
        onAnimEnd: ((Int) -> Unit)?,
        onBottomMargin: (() -> Int)?,
        getSoftInputStateCallback: ((Boolean) -> Unit)?
    ) {
        // A single callback serves the root for both inset animations and applied insets.
        val rootInsetsCallback = DeferringInsetsCallback(WindowInsetsCompat.Type.systemBars(), WindowInsetsCompat.Type.ime())
        ViewCompat.setWindowInsetsAnimationCallback(root, rootInsetsCallback)
        ViewCompat.setOnApplyWindowInsetsListener(root, rootInsetsCallback)
        ViewCompat.setWindowInsetsAnimationCallback(
            floatLayout,
            ImeAnimationCallback(
                floatLayout,
                WindowInsetsCompat.Type.systemBars(),
                WindowInsetsCompat.Type.ime(),
                1,
                PanelCallbacks(onAnimEnd, onBottomMargin, getSoftInputStateCallback),
                false
            )
        )
    }

    @SuppressLint("StringFormatInvalid")
    fun showTopicSearch(isInputTopicFlag: Boolean, fragmentManager: FragmentManager) {
        // The flag is assigned before the limit check, so it changes even when the panel is
        // refused.
        this.isInputTopic = isInputTopicFlag
        // With three or more topics already chosen, a toast is shown and no panel opens; a null
        // list lets the panel open.
        if (viewModel.topicItemsLiveData.value?.size?.let { it >= 3 } == true) {
            val normalString = AccountManager2.getInstance().getNormalString(R.string.nova_community_topic_max_tips)
            showToast(AccountManager2.getInstance().getRealContext(), normalString)
            return
        }

        // The panel is created by route name through TheRouter and shown in a SoftInputBottomSheet
        // under the same tag.
        val panel = TheRouter.build("TopicSearchPanelFragment").createFragment<COUIPanelFragment>()
        SoftInputBottomSheet().apply {
            setMainPanelFragment(panel)
        }.show(fragmentManager.beginTransaction(), "TopicSearchPanelFragment")
    }

    /**
     * Adapts the optional lambdas to PanelListener. A missing bottom-margin lambda yields 0, and
     * the other missing lambdas do nothing.
     */
    private class PanelCallbacks(
        private val onEnd: ((Int) -> Unit)?,
        private val onBottomMarginCallback: (() -> Int)?,
        private val getSoftInputStateCallback: ((Boolean) -> Unit)?
    ) : PanelListener {
        override fun onBottomMargin(): Int {
            return onBottomMarginCallback?.invoke() ?: 0
        }

        override fun onEnd(offset: Int) {
            onEnd?.invoke(offset)
        }

        override fun getSoftInputState(isShow: Boolean) {
            getSoftInputStateCallback?.invoke(isShow)
        }
    }

    /**
     * Wraps a function as a LiveData Observer, taking equality and hash code from the wrapped
     * function.
     */
    private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T) {
            function(value)
        }

        override fun equals(other: Any?): Boolean {
            return other is FunctionObserver<*> && function == other.function
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

    companion object
}
