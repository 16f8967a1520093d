package com.dalreren.perftest

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.oplus.community.common.entity.TopicItem

/**
 * The trending-topic flipper's adapter: one line per topic ("#title"); a tap opens the topic
 * through [handler] (when there is one).
 */
class TrendingTopicAdapter(private val handler: ThreadsViewModel? = null) : BaseAdapter() {

    private val topics = ArrayList<TopicItem>()

    fun setTopics(list: List<TopicItem>) {
        topics.clear()
        topics.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = topics.size

    override fun getItem(position: Int): TopicItem = topics[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView as? TextView ?: TextView(parent.context).apply { maxLines = 1 }
        val topic = topics[position]
        view.text = "#${topic.title.orEmpty()}"
        view.setOnClickListener { handler?.jumpToTopicDetail(topic) }
        return view
    }
}
