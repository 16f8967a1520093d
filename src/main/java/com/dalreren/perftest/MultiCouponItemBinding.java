package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.mulitcoupon.MultiCouponView;

/**
 * Data-binding base for one coupon item; the five views are fixed at construction, while the
 * coupon data and its owning view are bound later.
 */
public abstract class MultiCouponItemBinding extends ViewDataBinding {

    /**
     * The title of the multi-coupon item.
     */
    @NonNull
    public final AppCompatTextView title;

    /**
     * The container of the multi-coupon item.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * The subtitle of the multi-coupon item.
     */
    @NonNull
    public final AppCompatTextView subtitle;

    /**
     * The price text of the multi-coupon item.
     */
    @NonNull
    public final AppCompatTextView priceText;

    /**
     * The badge text of the multi-coupon item.
     */
    @NonNull
    public final AppCompatTextView badgeText;

    /**
     * Bindable field for the MultiCouponView instance associated with this binding.
     */
    @Bindable
    protected MultiCouponView multiCouponView;

    /**
     * Bindable field for the CouponInfo instance associated with this binding.
     */
    @Bindable
    protected CouponInfo couponInfo;

    /**
     * The constructor for the MultiCouponItemBinding class.
     *
     * @param bindingComponent     The data binding component.
     * @param root                 The root view.
     * @param localFieldCount      The local field count.
     * @param title                The title of the multi-coupon item.
     * @param container            The container of the multi-coupon item.
     * @param subtitle             The subtitle of the multi-coupon item.
     * @param priceText            The price text of the multi-coupon item.
     * @param badgeText            The badge text of the multi-coupon item.
     */
    protected MultiCouponItemBinding(Object bindingComponent, View root, int localFieldCount,
                                     AppCompatTextView title, ConstraintLayout container,
                                     AppCompatTextView subtitle, AppCompatTextView priceText,
                                     AppCompatTextView badgeText) {
        // The local field count tells the base class how many observable fields it will track for
        // change callbacks.
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.container = container;
        this.subtitle = subtitle;
        this.priceText = priceText;
        this.badgeText = badgeText;
    }

    /**
     * This method is used to set the MultiCouponView instance associated with this binding.
     *
     * @param multiCouponView The MultiCouponView instance associated with this binding.
     */
    public abstract void setMultiCouponView(@Nullable MultiCouponView multiCouponView);

    /**
     * This method is used to set the CouponInfo instance associated with this binding.
     *
     * @param couponInfo The CouponInfo instance associated with this binding.
     */
    public abstract void setCouponInfo(@Nullable CouponInfo couponInfo);
}
