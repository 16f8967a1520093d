/*
 * Provides an item provider for a multi-type list whose holder wraps an AsyncContainer, so the
 * provider's layoutId can be inflated through a callback. The container callback creates a data
 * binding on the inflated view, calls the View-based onViewHolderCreated hook, and replays a
 * convert call that was parked in cachePairMap while the view was missing. convert binds at once
 * when inflatedView is set and otherwise stores the holder and item, so the data-binding convert
 * is reached from here only after inflation.
 */
package com.heytap.store.base.core.async

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class AsyncBaseItemProvider<T> : BaseItemProvider<T>() {

    private val cachePairMap = hashMapOf<AsyncContainer, Pair<BaseViewHolder, T>>()

    /**
     * 布局加载完成后绑定数据
     */
    abstract fun convert(viewDataBinding: ViewDataBinding?, viewHolder: BaseViewHolder, item: T)

    /**
     * Forwards to the View-based hook only when inflation has already finished; otherwise the
     * container callback calls it later.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        (viewHolder.itemView as? AsyncContainer)
            ?.run { this.inflatedView }
            ?.also { onViewHolderCreated(it, viewType) }
    }

    open fun onViewHolderCreated(itemView: View, viewType: Int) {

    }

    override fun convert(helper: BaseViewHolder, item: T) {
        val itemView = helper.itemView
        if (itemView is AsyncContainer) {
            itemView.inflatedView?.also { binding ->
                convert(DataBindingUtil.getBinding(binding), helper, item)
            } ?: run {
                cachePairMap[itemView] = Pair(helper, item)
            }
        }
    }

    protected fun onCreateViewHolder(parent: ViewGroup, viewType: Int, async: Boolean = true): BaseViewHolder {
        val container = AsyncContainer(context) {
            it.inflatedView?.also { view ->
                DataBindingUtil.bind<ViewDataBinding>(view)
                onViewHolderCreated(view, viewType)
            }
            cachePairMap.remove(it)?.also { pair ->
                convert(pair.first, pair.second)
            }
        }
        container.inflate(layoutId, async)
        return BaseViewHolder(container)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return onCreateViewHolder(parent, viewType, true)
    }
}
