/*
 * Shows a list of goods in a RecyclerView through data binding. setData replaces the whole list,
 * and onBindViewHolder passes the item at each position to the holder's bind method. That method
 * fills the binding, tells the optional listener the row was bound, and sets the points text. Row
 * clicks go to the same listener.
 */
package com.dalreren.perftest

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixlalor.store.base.home.component.R

internal class GoodsShelfAdapter :
    RecyclerView.Adapter<GoodsShelfAdapter.GoodsShelfViewHolder>() {
    
    /**
     * The adapter owns this list and changes it only in setData, so its size is always what
     * getItemCount reports.
     */
    private val items = mutableListOf<GoodsItem>()
    
    private var listener: GoodsItemListener? = null

    fun getListener(): GoodsItemListener? = listener

    fun setListener(listener: GoodsItemListener?) {
        this.listener = listener
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsShelfViewHolder {
        val binding = DataBindingUtil.inflate<GoodsShelfListItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.goods_shelf_list_item,
            parent,
            false
        )
        return GoodsShelfViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GoodsShelfViewHolder, position: Int) {
        // Uses the passed position, the one to bind; NO_POSITION is skipped.
        val index = position
        if (index == RecyclerView.NO_POSITION) return
        
        // A position past the end of the list skips the bind instead of throwing.
        val data = items.getOrNull(index) ?: return
        holder.bind(index, data)
    }
    
    override fun getItemCount(): Int = items.size
    
    fun setData(data: List<GoodsItem>) {
        items.clear()
        items.addAll(data)
        // The full list is swapped with no diffing, so every row is invalidated and rebound.
        notifyDataSetChanged()
    }

    inner class GoodsShelfViewHolder(
        private val binding: GoodsShelfListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        
        init {
            // DataBinding 中直接绑定点击事件
            binding.setClickListener { view ->
                val item = binding.item
                if (item != null) {
                    // The position is read when the click happens, not saved at bind time, so it
                    // follows the row if items have moved since then.
                    listener?.goodsItemClick(adapterPosition, item)
                }
            }
            
            // 设置原价删除线
            binding.originalPrice.paint.run {
                // Assigning flags replaces every paint flag with strike-through alone, which is
                // why anti-aliasing has to be switched back on afterwards.
                flags = Paint.STRIKE_THRU_TEXT_FLAG
                isAntiAlias = true
            }
        }
        
        fun bind(position: Int, data: GoodsItem) {
            // 设置数据到 DataBinding
            binding.item = data
            
            // 立即执行绑定
            binding.executePendingBindings()

            // Pending bindings are already applied here, so the listener sees the row's views
            // holding the new item.
            listener?.onBind(position, data)
            
            // 处理积分优惠文案
            binding.pointsText.text = when {
                // A null or empty tag leaves the points text blank; otherwise the tag is inserted
                // into the formatted string resource.
                data.pointsDeductionTag.isNullOrEmpty() -> ""
                else -> binding.root.context.getString(
                    R.string.point_deduct_value_text,
                    data.pointsDeductionTag
                )
            }
        }
    }

}
