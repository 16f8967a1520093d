package com.dalreren.perftest

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.oplus.community.common.ui.umviewholder.HomeItemUiType
import com.oplus.community.model.entity.CircleArticle

/**
 * The article list of the profile's tabs: the feed's article rows, where a row whose type passes
 * [itemMenuFilter] opens [itemMenu] on a long press (the article, the row, and where in it the
 * finger was).
 */
class SimpleArticlesAdapter(
    handler: ThreadsViewModel,
    owner: LifecycleOwner,
    private val itemMenuFilter: ((HomeItemUiType) -> Boolean)?,
    private val itemMenu: ((CircleArticle, View, Int, Int) -> Unit)?,
) : CircleArticleListAdapter(handler, owner) {

    @SuppressLint("ClickableViewAccessibility")
    override fun bind(holder: BaseViewHolder3<*>, item: HomeItemType<*>) {
        super.bind(holder, item)
        val article = item.data as? CircleArticle
        val row = holder.itemView
        if (article == null || itemMenu == null || itemMenuFilter?.invoke(item.uiType) != true) {
            row.setOnTouchListener(null)
            row.setOnLongClickListener(null)
            row.isLongClickable = false
            return
        }
        var touchX = 0
        var touchY = 0
        row.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                touchX = event.x.toInt()
                touchY = event.y.toInt()
            }
            false
        }
        row.setOnLongClickListener { view ->
            itemMenu.invoke(article, view, touchX, touchY)
            true
        }
    }

    /** Shows [list] and redraws every row, for changes made inside the items themselves. */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshList(list: List<HomeItemType<*>>) {
        setList(list)
        notifyDataSetChanged()
    }

    /** Shows [list]; [runnable] runs once the rows are updated. */
    fun submitList(list: List<HomeItemType<*>>, runnable: Runnable?) {
        setList(list)
        runnable?.run()
    }
}
