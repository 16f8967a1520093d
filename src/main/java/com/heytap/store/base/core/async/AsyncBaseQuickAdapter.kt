/*
 * Adapts a single-layout quick adapter to inflation through a callback: every default holder wraps
 * an AsyncContainer built from the constructor's layoutId. When inflation completes, a data
 * binding is created, the View-based onItemViewHolderCreated hook may be called, and any convert
 * call stored in cachePairMap while the view was missing is replayed. convert binds through the
 * data-binding overload once inflatedView exists and otherwise defers, and a later call for the
 * same container replaces the earlier one.
 */
package com.heytap.store.base.core.async

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class AsyncBaseQuickAdapter<T>(private val layoutId: Int,
                                        data: MutableList<T>? = null) :
        BaseQuickAdapter<T, BaseViewHolder>(layoutId, data) {

    private val cachePairMap = hashMapOf<AsyncContainer, Pair<BaseViewHolder, T>>()

    /**
     * 布局加载完成后绑定数据
     */
    abstract fun convert(viewDataBinding: ViewDataBinding?, viewHolder: BaseViewHolder, item: T)

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        (viewHolder.itemView as? AsyncContainer)
                ?.run { this.inflatedView }
                ?.also { onItemViewHolderCreated(it, viewType) }
    }

    open fun onItemViewHolderCreated(itemView: View, viewType: Int) {

    }

    override fun convert(holder: BaseViewHolder, item: T) {
        val itemView = holder.itemView
        if (itemView is AsyncContainer) {
            itemView.inflatedView?.also { binding ->
                convert(DataBindingUtil.getBinding(binding), holder, item)
            } ?: run {
                cachePairMap[itemView] = Pair(holder, item)
            }
        }
    }

    protected fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int, async: Boolean = true): BaseViewHolder {
        // Set after inflate returns. If the callback runs inside inflate, as a synchronous
        // inflation can, the hook is skipped there and left to the ViewHolder-based
        // onItemViewHolderCreated, which finds inflatedView already set, so the hook is not called
        // twice.
        var inflateReturned = false
        val container = AsyncContainer(context) {
            it.inflatedView?.also { view ->
                DataBindingUtil.bind<ViewDataBinding>(view)
                if (inflateReturned) onItemViewHolderCreated(view, viewType)
            }
            cachePairMap.remove(it)?.also { pair ->
                convert(pair.first, pair.second)
            }
        }
        container.inflate(layoutId, async)
        inflateReturned = true
        return super.createBaseViewHolder(container)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return onCreateDefViewHolder(parent, viewType, true)
    }
}
