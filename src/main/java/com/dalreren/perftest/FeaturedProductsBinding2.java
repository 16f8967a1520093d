/*
 * Binds a FeaturedProductsViewModel to a featured-product layout. setViewModel and invalidateAll
 * mark dirty bits and request a rebind. executeBindings later reads and clears those bits under
 * the lock, then pushes fonts, texts, label colour and image URLs into the views. Bit 1 marks a
 * new view model and bit 2 a full invalidation, and the mask 3 decides whether view-model values
 * are applied.
 */
package com.dalreren.perftest;

import android.util.Size;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixlalor.store.base.home.component.featuredproduct.FeaturedProductsViewModel;
import com.ixlalor.store.font.OnePlusFont;

public class FeaturedProductsBinding2 extends FeaturedProductBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts as -1 (all bits set), but the private constructor ends by calling invalidateAll,
     * which replaces it with 2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    public FeaturedProductsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings gathers the layout's 6 views into an array, and the private constructor
        // reads indices 0 to 5 from it.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(@Nullable FeaturedProductsViewModel featuredProductsViewModel) {
        this.viewModel = featuredProductsViewModel;
        // Set under the same lock executeBindings uses to read and clear the flags, so a change
        // racing a bind is kept for the next pass.
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        String text;
        String text2;
        String text3;
        String text4;
        String text5;
        String text6;
        // Snapshot and reset in one locked step; any bit set after this point triggers another
        // pass instead of being cleared unseen.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FeaturedProductsViewModel featuredProductsViewModel = this.viewModel;
        int i = 0;
        // With neither bit set or no view model, every text stays null and the colour 0. For
        // example, invalidateAll with a null view model gives j = 2, so views are bound to null.
        if ((j & 3) == 0 || featuredProductsViewModel == null) {
            text = null;
            text2 = null;
            text3 = null;
            text4 = null;
            text5 = null;
            text6 = null;
        } else {
            text = featuredProductsViewModel.getProductDes();
            text2 = featuredProductsViewModel.getLabelText();
            text3 = featuredProductsViewModel.getLabelBgUrl();
            text4 = featuredProductsViewModel.getProductName();
            text5 = featuredProductsViewModel.getPriceText();
            text6 = featuredProductsViewModel.getProductPicUrl();
            i = featuredProductsViewModel.getLabelTextColor();
        }
        // Fonts use no view-model data, so they are applied only on full invalidation (bit 2), not
        // when just the view model changes (j = 1).
        if ((2 & j) != 0) {
            FontBindings.setFont(this.descView, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindings.setFont(this.labelView, OnePlusFont.SANS_TEXT_BOLD_700);
            FontBindings.setFont(this.nameView, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindings.setFont(this.priceView, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
        }
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.descView, text);
            // Size.parseSize accepts '*' as a separator, so "297*0" gives width 297 and height 0;
            // it is re-parsed on every bind.
            ImageBindingAdaptersKt.bindUrlToImageView(this.imageView, text6, null, null, Size.parseSize("297*0"));
            com.heytap.store.base.core.widget.databinding.TextBindingAdapter.bindTextColorInt(this.labelView, i);
            TextViewBindingAdapter.setText(this.labelView, text2);
            ComponentsBindingAdaptersKt.bindBackgroundUrl(this.labelView, text3);
            TextViewBindingAdapter.setText(this.nameView, text4);
            TextViewBindingAdapter.setText(this.priceView, text5);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the initial -1, counts as pending.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 instead of OR-ing, dropping a pending bit 1. Bindings still run because
            // the mask 3 also covers bit 2.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable fields are tracked, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Only the viewModel id is accepted, and other ids return false with no state change. The
        // value is cast, so an object of another type throws ClassCastException.
        if (BR2.viewModel != i) {
            return false;
        }
        setViewModel((FeaturedProductsViewModel) obj);
        return true;
    }

    private FeaturedProductsBinding2(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (AppCompatTextView) objArr[4], (ImageView) objArr[1], (TextView) objArr[2], (AppCompatTextView) objArr[3], (AppCompatTextView) objArr[5]);
        this.rootLayout = (ConstraintLayout) objArr[0];
        // Tags are cleared on the root and on each bound view before setRootTag attaches this
        // binding to the root view.
        this.rootLayout.setTag(null);
        this.descView.setTag(null);
        this.imageView.setTag(null);
        this.labelView.setTag(null);
        this.nameView.setTag(null);
        this.priceView.setTag(null);
        setRootTag(view);
        // Runs last, after all view fields are set, so the first executeBindings applies both the
        // fonts and the view-model values.
        invalidateAll();
    }
}
