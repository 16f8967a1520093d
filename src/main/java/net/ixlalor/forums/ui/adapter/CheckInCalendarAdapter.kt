/*
 * Shows one CheckInWeekView per list entry, where each entry is the list of CheckInDay values for
 * one week. The week views are built in code, not inflated.
 */
package net.ixlalor.forums.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.ixlalor.forums.entity.CheckInDay
import net.ixlalor.forums.ui.widget.CheckInWeekView

class CheckInCalendarAdapter : RecyclerView.Adapter<CheckInCalendarAdapter.CheckInViewHolder>() {
    /**
     * Each element is one week, and its index is the adapter position. When the list is empty,
     * getItemCount is 0.
     */
    private val weeks = mutableListOf<List<CheckInDay>>()

    override fun onBindViewHolder(holder: CheckInViewHolder, position: Int) {
        holder.weekView.setData(weeks[position])
        if (position == weeks.size - 1) {
            holder.weekView
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckInViewHolder {
        val view = CheckInWeekView(parent.context).apply {
            // -1 is MATCH_PARENT, so each week view fills the RecyclerView in width and height.
            layoutParams = RecyclerView.LayoutParams(-1, -1)
        }
        return CheckInViewHolder(view)
    }

    override fun getItemCount() = weeks.size

    class CheckInViewHolder(val weekView: CheckInWeekView) : RecyclerView.ViewHolder(weekView)
}
