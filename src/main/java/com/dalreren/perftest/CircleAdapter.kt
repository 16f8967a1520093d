/*
 * RecyclerView adapter that shows circle items, picks a view holder by each item's viewType, and
 * serves as the navigator those holders call back into. Binding hands each holder its item paired
 * with its position and logs a one-time impression per circle id. The context used for routing is
 * captured in onCreateViewHolder, so the jump methods need at least one holder created first.
 */
package com.dalreren.perftest

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.entity.CircleInfoDTO
import com.therouter.TheRouter

class CircleAdapter : RecyclerView.Adapter<BindingViewHolder7<*>>(), CirclePlazaNavigator {
    private lateinit var context: Context

    private val circles = mutableListOf<CircleItemUiModel>()

    // Circle ids whose impression has already been logged
    private val loggedCircleIds = mutableSetOf<Long>()

    override fun onBindViewHolder(holderMine: BindingViewHolder7<*>, position: Int) {
        holderMine.bind(circles[position] to position)

        circles[position].apply {
            circle?.let { dto ->

                if (loggedCircleIds.add(dto.id)) {
                    // Position is reported 1-based from the holder's absolute position, e.g. the
                    // first row logs position 1; items without a circle log nothing.
                    Analytics.invokeLogMethod(
                        "logEventCircleImpression",
                        "circle_id" to dto.id,
                        "circle_name" to dto.name,
                        "position" to holderMine.absoluteAdapterPosition + 1
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder7<*> {
        context = parent.context
        // Type 1 and any unknown type both get CircleViewHolder; only type 2 gets
        // MyJoinedCircleViewHolder.
        return when (viewType) {
            1 -> CircleViewHolder(
                parent, this
            )

            2 -> MyJoinedCircleViewHolder(parent, this)

            else -> CircleViewHolder(
                parent, this
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCircles(circleInfoSetList: List<CircleItemUiModel>?) {
        // A null or empty list leaves the current items shown; the impression set is never cleared
        // here, so ids already logged stay silent after a reload.
        if (!circleInfoSetList.isNullOrEmpty()) {
            circles.clear()
            circles.addAll(circleInfoSetList)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return circles.size
    }

    override fun getItemViewType(position: Int): Int {
        return circles[position].viewType
    }

    override fun jumpToCirclePlazaPage(circleId: Long) {
        TheRouter.build("circle/plaza")
            .withLong("key_circle_id", circleId)
            .navigation(context)
    }

    override fun jumpToMyJoinCirclePage() {
        TheRouter.build("circle/circleJoinedAllList")
            .navigation(context)
        Analytics.invokeLogMethod("logEventViewMyCircles")
    }

    override fun jumpToCirclePlazaPage(circleJoin: CircleInfoDTO, position: Int) {
        // The refresh event is posted before navigating to the plaza page.
        LiveDataBus.getLiveEvent("event_refresh_circle_updates").post(Unit)
        jumpToCirclePlazaPage(circleJoin.id)

        Analytics.invokeLogMethod(
            "logEventCircleDetailEntry",
            "screen_name" to "Homepage_MyCircleDetails",
            "circle_id" to circleJoin.id,
            "circle_name" to circleJoin.name,
            "entry_position" to "MyCircleDetails_MyCircleSection",
            "position" to "MyCircleDetails_MyCircleSection"
        )
    }

}
