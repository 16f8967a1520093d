/*
 * Shows a horizontal strip of advantage items in a RecyclerView inside a data-bound FrameLayout.
 * The constructor inflates the layout and sets up the list with tablet-specific gravity and
 * background. Margins are applied at construction and again on attach. setData binds the entity,
 * refills the items list that the inner adapter reads by position, and then forces a full rebind.
 */
package com.ixlalor.store.base.home.component.advantage

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.util.SplitUtils
import com.dalreren.perftest.AdvantageEntity
import com.dalreren.perftest.AdvantageItem
import com.dalreren.perftest.AdvantageLayoutBinding
import com.dalreren.perftest.ContextCompatBase
import com.dalreren.perftest.ItemHeaderBinding
import com.ixlalor.store.base.home.component.R

class AdvantageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var binding: AdvantageLayoutBinding? = null

    private val items: MutableList<AdvantageItem> = ArrayList()

    private var entity = AdvantageEntity()

    init {
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child and the
        // binding stays usable for the view's lifetime.
        binding = DataBindingUtil.inflate<AdvantageLayoutBinding?>(
            LayoutInflater.from(context), R.layout.advantage_layout, this, true
        )
        initViews(context)
        applyMargins()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Layout params may not be assigned yet while the constructor runs, so the init call can
        // return early; repeating it here applies the margins once a parent has set them.
        applyMargins()
    }

    private fun applyMargins() {
        if (layoutParams !is MarginLayoutParams) return
        val lp = layoutParams as MarginLayoutParams
        val moduleVPadding: Int = getResources().getDimensionPixelSize(R.dimen.module_vertical_padding)
        // Tablets get the module padding on top and bottom, other devices only on the bottom.
        if (SplitUtils.isPad()) {
            lp.topMargin = moduleVPadding
        }
        lp.bottomMargin = moduleVPadding
    }

    private fun initViews(context: Context) {
        val param = binding?.recyclerView?.layoutParams as LayoutParams
        if (SplitUtils.isPad()) {
            param.gravity = Gravity.CENTER_HORIZONTAL
        } else {
            param.gravity = Gravity.START
        }
        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = AdvantageAdapter()
            // With no item animator, the notifyDataSetChanged in setData redraws rows without
            // change animations.
            itemAnimator = null
        }
        if (SplitUtils.isPad()) {
            binding?.background?.setBackgroundColor(ContextCompatBase.getColor(context, R.color.color_EAEAEA))
        }
    }

    fun setData(entity: AdvantageEntity) {
        this.entity = entity
        binding?.setEntity(entity)
        binding?.executePendingBindings()

        // The entity's list is copied rather than kept, and a null itemList leaves the strip
        // empty.
        items.clear()
        items.addAll(entity.itemList ?: emptyList())
        binding?.recyclerView?.adapter?.notifyDataSetChanged()
    }

    inner class AdvantageAdapter : RecyclerView.Adapter<AdvantageViewHolder>() {
        public override fun onBindViewHolder(viewHolder: AdvantageViewHolder, position: Int) {
            // Reads the holder's current adapter position instead of the passed one, and skips
            // binding while it is NO_POSITION.
            val adapterPosition = viewHolder.adapterPosition
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return
            }
            viewHolder.binding.setItem(items[adapterPosition])
            // With 3 items only position 2 hides its divider. The else branch is needed because a
            // recycled holder may still carry a hidden divider from an earlier last row.
            if (adapterPosition == items.size - 1) {
                viewHolder.binding.divider.visibility = GONE
            } else {
                viewHolder.binding.divider.visibility = VISIBLE
            }
            viewHolder.binding.executePendingBindings()
        }

        public override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): AdvantageViewHolder {
            val binding = DataBindingUtil.inflate<ItemHeaderBinding?>(
                LayoutInflater.from(viewGroup.context), R.layout.advantage_item, viewGroup, false
            )
            return AdvantageViewHolder(binding!!)
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    class AdvantageViewHolder(val binding: ItemHeaderBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is AdvantageViewHolder) return false
            if (binding != o.binding) return false

            return true
        }

        override fun hashCode(): Int {
            return binding.hashCode()
        }

        override fun toString(): String {
            return "ViewHolder(binding=" + this.binding + ")"
        }

    }
}
