/*
 * Lets a RecyclerView adapter hand back an AsyncContainer as the item view before its layout
 * exists, and holds off data binding until inflation finishes. onAsyncCreateHolder builds the
 * container with a callback that creates a data binding for the inflated view, reports it through
 * onHolderCreated, and then replays any bind that came in early. onBindViewHolder either binds at
 * once or parks the holder and position in cachePairMap, keyed by container, until that callback
 * removes the entry.
 */
package com.heytap.store.base.core.async

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class AsyncAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /**
     * Holds at most one pending bind per container: if positions 3 and then 5 are bound before
     * inflation ends, only 5 is replayed.
     */
    private val cachePairMap = hashMapOf<AsyncContainer, Pair<VH, Int>>()

    /**
     * 布局异步加载完成后回调
     */
    abstract fun onHolderCreated(dataBinding: ViewDataBinding?, viewType: Int)

    /**
     * 布局加载完成后绑定数据
     */
    abstract fun onBindViewHolder(binding: ViewDataBinding?, viewHolder: VH, position: Int)

    protected fun onAsyncCreateHolder(parent: ViewGroup, viewType: Int, layoutId: Int = 0): View {
        return onAsyncCreateHolder(parent, viewType, layoutId, true)
    }

    protected fun onAsyncCreateHolder(parent: ViewGroup, viewType: Int, layoutId: Int = 0,
                                      async: Boolean = true): View {
        val container = AsyncContainer(parent.context) {
            it.inflatedView?.also { view ->
                DataBindingUtil.bind<ViewDataBinding>(view)
                onHolderCreated(DataBindingUtil.getBinding(view), viewType)
            }
            cachePairMap.remove(it)?.also { holder ->
                onBindViewHolder(holder.first, holder.second)
            }
        }
        container.inflate(layoutId, async)
        return container
    }

    override fun onBindViewHolder(viewHolder: VH, position: Int) {
        when (val view = viewHolder.itemView) {
            is AsyncContainer -> {
                when (val binding = view.inflatedView) {
                    null -> cachePairMap[view] = Pair(viewHolder, position)
                    else -> onBindViewHolder(DataBindingUtil.getBinding(binding), viewHolder, position)
                }
            }
        }
    }
}
