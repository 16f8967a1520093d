/*
 * Binds a CouponInfo to a single-coupon item layout. The constructor maps five views from the
 * root, clears their tags and calls invalidateAll, which sets dirty bit 4 and requests a rebind;
 * setCouponInfo sets bit 1. executeBindings takes and clears the flags under the instance lock. It
 * applies fonts only for bit 4 and copies the subtitle and main title text whenever bit 1 or bit 4
 * is set.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixlalor.store.base.home.component.mulitcoupon.MultiCouponView;
import com.ixlalor.store.font.OnePlusFont;

public class ItemCouponStyleSingleBinding extends MultiCouponItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;


    /**
     * Starts with every bit set until the constructor's invalidateAll replaces the value with 4.
     */
    private long mDirtyFlags = -1;

    public ItemCouponStyleSingleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemCouponStyleSingleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[4], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1]);
        // The tags that mapBindings relied on to locate the views are cleared now that the views
        // are held in fields.
        this.title.setTag(null);
        this.container.setTag(null);
        this.subtitle.setTag(null);
        this.priceText.setTag(null);
        this.badgeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setCouponInfo(@Nullable CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR2.couponInfo);
        super.requestRebind();
    }

    @Override
    public void setMultiCouponView(@Nullable MultiCouponView multiCouponView) {
        // Only the field changes here: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads this value.
        this.multiCouponView = multiCouponView;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CouponInfo couponInfo = this.couponInfo;
        // Mask 5 combines bit 1 from setCouponInfo with bit 4 from invalidateAll. After
        // setCouponInfo alone the flags are 1, so the texts update but the fonts are left as they
        // are; after invalidateAll the flags are 4, so both run.
        long couponInfoFlags = dirtyFlags & 5;
        String couponInfoSubTitle = null;
        String couponInfoMainTitle = null;
        // A null CouponInfo still reaches the setText calls below, with null passed for both
        // strings.
        if (couponInfoFlags != 0 && couponInfo != null) {
            couponInfoSubTitle = couponInfo.getSubTitle();
            couponInfoMainTitle = couponInfo.getMainTitle();
        }
        if ((dirtyFlags & 4) != 0) {
            FontBindings.setFont(this.title, OnePlusFont.SANS_TEXT_MEDIUM_500);
            FontBindings.setFont(this.subtitle, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindings.setFont(this.priceText, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindings.setFont(this.badgeText, OnePlusFont.SANS_TEXT_MEDIUM_500);
        }
        if (couponInfoFlags != 0) {
            TextViewBindingAdapter.setText(this.subtitle, couponInfoSubTitle);
            TextViewBindingAdapter.setText(this.badgeText, couponInfoMainTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 observed local fields, so there is no field change to react to.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown variable ids leave the binding untouched and return false.
        boolean variableSet = true;
        if (BR2.couponInfo == variableId) {
            setCouponInfo((CouponInfo) variable);
        } else if (BR2.multiCouponView == variableId) {
            setMultiCouponView((MultiCouponView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
