/*
 * Shows the coupons of a CouponData in a two-column vertical grid inside the inflated
 * item_pad_coupon binding. onFinishInflate creates the CouponAdapter and sets the view's margins;
 * setAction and setData then forward the listener and the coupon list to that adapter. Until the
 * adapter exists, setAction does nothing and setData only binds the entity to the layout.
 */
package com.ixlalor.store.base.home.component.mulitcoupon

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.CouponAdapter
import com.dalreren.perftest.CouponData
import com.dalreren.perftest.ItemEventListener
import com.dalreren.perftest.ItemPadCouponBinding2
import com.dalreren.perftest.SpaceItemDecoration
import com.ixlalor.store.base.home.component.R

class PadCouponView(context: Context, attrs: AttributeSet?) : BaseCouponView(context, attrs) {

    private var binding: ItemPadCouponBinding2? = null
    private var adapter: CouponAdapter? = null

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.item_pad_coupon, this, true
        )
    }

    /**
     * Returns without changes when the layout params are not MarginLayoutParams, including when
     * they are null.
     */
    private fun applyMargins() {
        val layoutParams = layoutParams as? ViewGroup.MarginLayoutParams ?: return
        layoutParams.marginStart = resources.getDimensionPixelSize(R.dimen.module_content_padding)
        layoutParams.marginEnd = resources.getDimensionPixelSize(R.dimen.module_content_padding)
        layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.module_vertical_padding)

    }


    /**
     * Each call creates a new adapter and adds one more SpaceItemDecoration to the same
     * RecyclerView.
     */
    fun setupRecyclerView() {
        adapter = CouponAdapter()
        binding?.recyclerView?.apply {
            layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            adapter = this@PadCouponView.adapter
            addItemDecoration(SpaceItemDecoration())
        }
    }


    /**
     * The Android framework calls this only after inflation from XML; a view built directly in
     * code never creates its adapter here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setupRecyclerView()
        applyMargins()
    }

    override fun setAction(action: ItemEventListener) {
        // With no adapter yet, the listener is dropped and is not kept for later.
        adapter?.setActionListener(action) ?: return
    }

    override fun setData(entity: CouponData) {
        // The entity is bound to the layout even when there is no adapter to receive the list.
        binding?.setItem(entity)
        adapter?.setList(entity.coupons) ?: return
    }

}
