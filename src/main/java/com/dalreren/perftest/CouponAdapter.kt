/*
 * Binds each CouponInfo to a data-bound row: the item itself, a start-to-end date line, and an
 * action button whose label and enabled state follow activityStatus. Button clicks and every bind
 * are reported to an optional ItemEventListener by adapter position. A listener set later only
 * sees the binds that follow.
 */
package com.dalreren.perftest

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.ixlalor.store.base.home.component.R
import com.ixlalor.store.base.home.component.mulitcoupon.MultiCouponView.CouponStatus

class CouponAdapter :
    BaseQuickAdapter<CouponInfo, BaseDataBindingHolder<ItemDetailBinding>>(R.layout.item_pad_coupon_style) {
    private var actionListener: ItemEventListener? = null

    override fun convert(holder: BaseDataBindingHolder<ItemDetailBinding>, item: CouponInfo) {
        val binding = holder.dataBinding
        // With no binding, the row gets no text or click handler, but onBindItem below still
        // fires.
        if (binding != null) {
            binding.setItem(item)
            binding.detailView.text = buildDateText(item)
            // The row's action button is the binding's titleView (binding_3, which no expression sets).
            val btnAction = binding.titleView
            btnAction.text = getActionText(item)
            btnAction.setOnClickListener {
                // The position is read when the click happens, not at bind time, so it follows
                // moves since the bind.
                actionListener?.onItemClick(holder.adapterPosition)
            }
            updateButtonState(item.activityStatus, btnAction)
        }
        actionListener?.onBindItem(holder.adapterPosition)
    }

    fun setActionListener(listener: ItemEventListener) {
        actionListener = listener
    }

    private fun buildDateText(item: CouponInfo): String {
        val start = TimeFormatter.formatCouponDate(item.activityStartTime)
        val end = TimeFormatter.formatCouponDate(item.activityEndTime)
        // The string resource receives the formatted start date first and the end date second.
        return context.getString(R.string.str_home_store_coupon_date, start, end)
    }

    private fun getActionText(item: CouponInfo): String {
        // Any status outside the four listed values falls back to the use-now label.
        return when (item.activityStatus) {
            CouponStatus.GET_NOW.value -> context.getString(R.string.str_home_store_coupon_apply)
            CouponStatus.USE_NOW.value -> context.getString(R.string.str_home_store_coupon_use_now)
            CouponStatus.FINISHED.value -> context.getString(R.string.str_home_store_coupon_run_out)
            CouponStatus.EXPIRED.value -> context.getString(R.string.str_home_store_coupon_expired)
            else -> context.getString(R.string.str_home_store_coupon_use_now)
        }
    }

    private fun updateButtonState(status: Int, view: View) {
        // Only FINISHED and EXPIRED disable the button; GET_NOW, USE_NOW and unknown statuses
        // leave it enabled.
        view.isEnabled =
            status != CouponStatus.FINISHED.value && status != CouponStatus.EXPIRED.value
    }
}
