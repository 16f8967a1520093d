/*
 * Adapter for home tab items that picks a view holder per layout id and logs an impression
 * whenever a mini banner item is bound. DiffUtil comparisons are delegated to the items' own
 * areItemsTheSame and areContentsTheSame. The view type is the item's layout id, which
 * onCreateItemViewHolder maps back to a holder class, each given the same ThreadsViewModel as
 * handler.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.oplus.community.common.ui.umviewholder.HomeItemUiType

class HomeItemAdapter(private val handler: ThreadsViewModel) : BaseAdapter2<HomeItemType<*>, BaseViewHolder3<*>>(0) {


  class HomeItemDiffCallback : DiffUtil.ItemCallback<HomeItemType<*>>() {
    override fun areItemsTheSame(oldItem: HomeItemType<*>, newItem: HomeItemType<*>): Boolean {
      return oldItem.areItemsTheSame(newItem)
    }

    override fun areContentsTheSame(oldItem: HomeItemType<*>, newItem: HomeItemType<*>): Boolean {
      return oldItem.areContentsTheSame(newItem)
    }
  }

  init {
    setDiffCallback(HomeItemDiffCallback())
  }

  /**
   * Using the layout id as view type lets onCreateItemViewHolder switch on the same ids.
   */
  override fun getItemViewType(position: Int): Int {
    return getItem(position).uiType.layoutId
  }

  @Suppress("UNCHECKED_CAST")
  override fun bindItem(holder: BaseViewHolder3<*>, item: HomeItemType<*>) {
    holder.bind(item)
    //埋点
    val data = item.data
    // Only items whose data is a CircleTab are logged, with link, title and adapter position as
    // event pairs.
    if (data is CircleTab) {
      data.let {
        val eventParam = mapOf(
          "destination" to it.link, "title" to it.title, "position" to getItemPosition(item)
        )
        Analytics.invokeLogMethod("logEventHomepageMiniBannerImpression", *eventParam.toList().toTypedArray())
      }
    }
  }

  /**
   * Payloads are ignored, so a partial rebind does a full bind and logs the impression again.
   */
  override fun onBindViewHolder(holder: BaseViewHolder3<*>, item: HomeItemType<*>, payloads: List<Any>) {
    bindItem(holder, item)
  }

  override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder3<*> {
    // Unknown view types fall back to the vertical tab holder.
    return when (viewType) {
      //显示频道模块
      HomeItemUiType.ExploreTabVertical.layoutId -> VerticalTabViewHolder(parent, handler)

      // 展示频道卡片
      HomeItemUiType.ExploreTabHorizontal.layoutId -> ExploreTabHorizontalHolder(parent, handler)
      // 展示频道卡片的分割线
      HomeItemUiType.ExploreTabDivider.layoutId -> TabDividerViewHolder(parent, handler)
      else -> VerticalTabViewHolder(parent, handler)
    }
  }
}
