/*
 * Applies the same deferred-binding scheme to a banner adapter, whose item views are
 * AsyncBannerContainer instances that inflate their layout through a callback. When inflation
 * completes, the container callback creates a data binding, reports it through onHolderCreated,
 * and replays any onBindView call that arrived before the view existed. A bind made while the
 * container is still empty is stored with its holder, data, position and size. The replay goes
 * back through onBindView, so the now inflated view is bound normally.
 */
package com.heytap.store.base.core.async

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter

abstract class AsyncBannerAdapter<T, VH : RecyclerView.ViewHolder>(dataList: List<T>) :
    BannerAdapter<T, VH>(dataList) {

    /**
     * The nested pairs keep the holder with its data and the position with the size, and a newer
     * bind for the same container replaces an older pending one.
     */
    private val cachePairMap = hashMapOf<AsyncBannerContainer, Pair<Pair<VH, T>, Pair<Int, Int>>>()

    /**
     * 布局异步加载完成后回调
     */
    abstract fun onHolderCreated(viewDataBinding: ViewDataBinding?, viewType: Int)

    /**
     * 布局加载完成后绑定数据
     */
    abstract fun onBindView(viewDataBinding: ViewDataBinding?, holder: VH?, data: T?, position: Int, size: Int)

    protected fun onAsyncCreateHolder(
        parent: ViewGroup,
        viewType: Int,
        layoutId: Int = 0
    ): View {
        val container = AsyncBannerContainer(parent.context) {
            it.inflatedView?.also { view ->
                DataBindingUtil.bind<ViewDataBinding>(view)
                onHolderCreated(DataBindingUtil.getBinding(view), viewType)
            }
            cachePairMap.remove(it)?.also { pair ->
                onBindView(pair.first.first, pair.first.second, pair.second.first, pair.second.second)
            }
        }
        container.inflate(layoutId)
        return container
    }

    override fun onBindView(holder: VH, data: T, position: Int, size: Int) {
        when (val view = holder.itemView) {
            is AsyncBannerContainer -> {
                val binding = view.inflatedView
                when (binding) {
                    null -> cachePairMap[view] =
                        Pair(Pair(holder, data), Pair(position, size))
                    else -> onBindView(DataBindingUtil.getBinding(binding), holder, data, position, size)
                }
            }
        }
    }
}
