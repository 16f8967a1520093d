package com.dalreren.perftest

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.therouter.TheRouter

/** The "my circles" strip: each followed circle's avatar and name; a tap opens its plaza. */
class CircleMineAdapter : RecyclerView.Adapter<IconTitleViewHolder>() {

    private val items = ArrayList<CircleMineItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<CircleMineItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconTitleViewHolder =
        IconTitleViewHolder.create(parent, 48)

    override fun onBindViewHolder(holder: IconTitleViewHolder, position: Int) {
        val circle = items[position].circle
        holder.bind(circle.avatarValue, circle.name)
        holder.itemView.setOnClickListener { view ->
            TheRouter.build("circle/plaza").withLong("key_circle_id", circle.id).navigation(view.context)
        }
    }
}
