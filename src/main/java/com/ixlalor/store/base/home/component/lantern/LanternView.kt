/*
 * Shows products in one horizontal row inside a FrameLayout. Each setData call stores the entity
 * and binds it. On the first call it also sets up the list: an adapter, a horizontal linear layout
 * manager and a decoration. It then copies the product list into items and rebinds everything. The
 * layout manager allows horizontal scrolling only when there are more than four products. Item
 * taps pass their position to entity.action. Start and end margins are applied whenever layout
 * params arrive.
 */
package com.ixlalor.store.base.home.component.lantern

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.platform.tools.DeviceUtils
import com.heytap.store.platform.tools.ResourcesUtils
import com.heytap.store.platform.tools.SizeUtils
import com.dalreren.perftest.LaternLayoutBinding
import com.dalreren.perftest.LanternEntity
import com.dalreren.perftest.LanternItemBinding
import com.dalreren.perftest.LanternProduct
import com.ixlalor.store.base.home.component.R

class LanternView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : FrameLayout(
        context,
        attrs,
        defStyleAttr,
) {

    /**
     * Replaced on each setData; the layout manager and click handler read it when called, so they
     * follow the latest entity.
     */
    private var entity: LanternEntity = LanternEntity()
    /**
     * The adapter reads this copy, while the scroll check reads entity.productList; setData fills
     * both from the same list.
     */
    private val items = mutableListOf<LanternProduct>()
    private val itemSpacing = SizeUtils.dp2px(15F)
    val padHeight: ObservableInt = ObservableInt()
    val padWidth: ObservableInt = ObservableInt()

    private var binding: LaternLayoutBinding? = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.latern_layout,
        this,
        true,
    )


    private fun applyContentMargins() {
        // Returns without change when there are no params or when they carry no margins.
        val params = this.layoutParams as? MarginLayoutParams ?: return
        val endMargin = resources.getDimensionPixelSize(R.dimen.module_content_padding)
        val startMargin = resources.getDimensionPixelSize(R.dimen.module_content_padding)
        params.marginStart = startMargin
        params.marginEnd = endMargin
    }

    private fun initView(context: Context) {
        // Four items fit across the screen width minus the content padding on both sides.
        val width = (DeviceUtils.getScreenWidth() -
                ResourcesUtils.getDimensionPixelOffset(R.dimen.module_content_padding).times(2)) / 4
        padWidth.set(width)
        binding?.let {
            it.recyclerView?.let {
                // The null check means later setData calls keep the same adapter and do not stack
                // extra decorations.
                if (it.adapter == null) {
                    it.adapter = ItemAdapter()
                    it.layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
                        override fun canScrollHorizontally(): Boolean {
                            // Evaluated each time the layout manager asks, so it follows the
                            // current entity's product count.
                            return (entity.productList.size > 4)
                        }

                    }
                    it.addItemDecoration(ItemDecoration())
                }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Layout params may not exist yet after inflation from XML; they are applied again once
        // the parent sets them. A view built in code without params keeps no margins.
        applyContentMargins()
    }

    /**
     * Runs after super stores the params, so margins are set on the params the parent assigns when
     * it adds this view.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        applyContentMargins()
    }

    fun setData(entity: LanternEntity) {
        this.entity = entity
        binding?.entity=entity
        initView(context)
        // The list is cleared and refilled, then fully rebound, because notifyDataSetChanged
        // carries no per-item change details.
        this.items.clear()
        this.items.addAll(entity.productList)
        binding?.recyclerView?.adapter?.notifyDataSetChanged()
    }

    inner class ItemAdapter : RecyclerView.Adapter<ItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val binding: LanternItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.lantern_item,
                parent,
                false
            )
            return ItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val adapterPosition = position
            // Skips a position that is NO_POSITION.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // Gives the item layout a reference to this view.
            holder.binding.lanternView=this@LanternView
            val data =  items[adapterPosition]
            holder.binding.item = data
            // The position captured at bind time is the one reported; each rebind replaces the
            // listener with one holding the new position.
            holder.binding.itemLayout.setOnClickListener {
                dispatchItemClick(position,it)
            }
        }

        private fun dispatchItemClick(position:Int,view:View){
            // When the entity has no action, the tap is ignored.
            entity.action?.onItemClick(position)
        }
        override fun getItemCount() = items.size
    }

    data class ItemViewHolder(val binding: LanternItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Overrides the generated data-class toString to show only the binding.
         */
        override fun toString(): String = "ViewHolder(binding=$binding)"
    }

    class ItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
        ) {
            // The default implementation sets all four offsets to zero, so items get no extra
            // spacing from this decoration.
            super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
