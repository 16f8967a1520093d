/*
 * Sets the contract for coupon views: each FrameLayout subclass must accept CouponData through
 * setData and an ItemEventListener through setAction.
 */
package com.ixlalor.store.base.home.component.mulitcoupon

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dalreren.perftest.CouponData
import com.dalreren.perftest.ItemEventListener

abstract class BaseCouponView(context: Context, attributeSet: AttributeSet?)
    : FrameLayout(context, attributeSet) {

    abstract fun setData(entity: CouponData)
    abstract fun setAction(action: ItemEventListener)
}
