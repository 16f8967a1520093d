/*
 * Connects the publisher's topic list in PublishArticleViewModel to the topic adapter, the two
 * add-topic buttons and the topic search panel. initTopicList observes the view model's list to
 * refresh the adapter and the button visibility. It also listens on a LiveDataBus key, so a topic
 * chosen elsewhere is passed to selectTopic. showTopicSearchPanel stores the delete flag that the
 * list observer passes to deleteTopicFlagCallback on each emission, and it shows a toast instead
 * of the panel once three topics are selected. registerInsetsListener installs window-insets
 * handlers that forward soft-input state, bottom margin and animation end to the caller's
 * callbacks.
 */
package com.oplus.community.publisher.ui.helper

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button

import androidx.core.view.ViewCompat
import androidx.core.view.u2_2
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.garberex.appcompat.panel.COUIPanelFragment
import com.garberex.appcompat.panel.OrbitBottomSheetDialogFragment
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.BaseApp
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.common.ui.inputmethod.InsetsAnimationConfig
import com.oplus.community.common.ui.inputmethod.InsetsAnimationListener
import com.oplus.community.common.ui.inputmethod.WrapInsetsAnimationCallback
import com.oplus.community.common.utils.showToast
import com.oplus.community.publisher.R
import com.oplus.community.publisher.ui.adapter.TopicListAdapter
import com.oplus.community.publisher.viewmodel.PublishArticleViewModel
import com.therouter.TheRouter

import topic.TopicItemConfig
import topic.buildTopicItems

/**
 * help to manager topic setting in publisher
 */
class PublisherTopicHelper(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: PublishArticleViewModel,
    private val topicListAdapter: TopicListAdapter,
    private val addTopicBtn1: Button,
    private val addTopicBtn2: Button,
    private var deleteTopicFlagCallback: ((deleteFlag: Boolean) -> Unit)?
) {
    /**
     * add a flag to record a tag has been deleted
     */
    private var deleteFlag:Boolean = false

    /**
     * Both observers are tied to lifecycleOwner and stop with it. Each list emission rebuilds the
     * adapter items through buildTopicItems and then reports the current deleteFlag, so a value
     * set by showTopicSearchPanel reaches the callback on the next list change.
     */
    fun initTopicList() {
        viewModel.getTopicList().observe(lifecycleOwner) {
            topicListAdapter.submitList(buildTopicItems(it, TopicItemConfig.create()))
            //if list is empty that set setBtn1 visible,otherwise set setBtn2 visible
            if (it.isNotEmpty()) {
                addTopicBtn1.visibility = View.GONE
                addTopicBtn2.visibility = View.VISIBLE
            } else {
                addTopicBtn1.visibility = View.VISIBLE
                addTopicBtn2.visibility = View.GONE
            }
            deleteTopicFlagCallback?.invoke(deleteFlag)
        }
        LiveDataBus.get(TOPIC_SELECTED_MESSAGE_KEY).observe(lifecycleOwner) {
            // Bus messages on this key that are not a TopicItem are ignored.
            if(it is TopicItem){
                viewModel.selectTopic(it)
            }
        }
    }
    /**
     * register the panel list listener
     */
    fun registerInsetsListener(
        root: View,
        floatLayout: View,
        endCallback: ((position: Int) -> Unit)?,
        marginBottom: (() -> Int)?,
        softInputCallback: ((state: Boolean) -> Unit)?
    ) {
        val default = InsetsAnimationConfig(
            windowInsetsDispatchMode = u2_2.m_2.h(),
            windowInsetsViewType = u2_2.m_2.c()
        )
        // One config object serves as both the insets animation callback and the apply-insets
        // listener on root.
        ViewCompat.setWindowInsetsAnimationCallback(root, default)
        ViewCompat.setOnApplyWindowInsetsListener(root, default)
        ViewCompat.setWindowInsetsAnimationCallback(
            floatLayout,
            WrapInsetsAnimationCallback(
                floatLayout,
                u2_2.m_2.h(),
                u2_2.m_2.c(),
                1,
                object : InsetsAnimationListener {
                    override fun getSoftInputState(show: Boolean) {
                        softInputCallback?.invoke(show)
                    }

                    override fun onBottomMargin(): Int {
                        // With no marginBottom supplier the margin is 0.
                        return marginBottom?.invoke() ?: 0
                    }

                    override fun onEnd(position: Int) {
                        endCallback?.invoke(position)
                    }
                },
                false
            )
        )
    }

    @SuppressLint("StringFormatInvalid")
    fun showTopicSearchPanel(deleteFlag: Boolean, fragmentManager: FragmentManager) {
        // The flag is stored before the limit check, so it changes even when the panel is not
        // shown.
        this.deleteFlag = deleteFlag
        val topicList = viewModel.getTopicList().value
        // A null list counts as empty. With 3 or more topics the toast replaces the panel.
        if (topicList != null && topicList.size >= 3) {
            val maxTopicTip = BaseApp.mContext.getString(
                R.string.nova_community_topic_max_tips
            )
            BaseApp.mContext.showToast(maxTopicTip)
            return
        }
        // A routed fragment of any other type throws ClassCastException at this cast.
        val fragment = TheRouter.d("TopicSearchPanelFragment")
            .k() as COUIPanelFragment
        val dialog = OrbitBottomSheetDialogFragment()
        dialog.setWrapRootPanelFragment(fragment)
        val ft = fragmentManager.beginTransaction()
        // The dialog wraps the panel fragment and is shown under the same tag as the route name.
        dialog.show(ft, "TopicSearchPanelFragment")
    }

    companion object {
        private const val TOPIC_SELECTED_MESSAGE_KEY = "event_topic_selected"
    }
}
