/*
 * Fills a panel with topic search: it hides the drag view and places a TopicSearchFragment in the
 * content container. On selection, the chosen topic is posted on the "event_topic_selected" bus
 * and then the panel is dismissed.
 */
package com.oplus.community.topic.ui.fragment

import android.view.View
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.ui.widget.CommunityPanelFragment

/**
 * A panel fragment for searching and selecting topics.
 */
class TopicSearchPanelFragment : CommunityPanelFragment() {

    override fun initView(view: View) {
        super.initView(view)
        dragView.visibility = View.GONE
        initContent()
    }

    private fun initContent() {
        childFragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            // replace swaps out any fragment already in the container instead of adding another.
            replace(contentResId, TopicSearchFragment { topic ->
                LiveDataBus.getLiveEvent("event_topic_selected").post(topic)
                dismissPanel()
            })
            commit()
        }
    }
}
