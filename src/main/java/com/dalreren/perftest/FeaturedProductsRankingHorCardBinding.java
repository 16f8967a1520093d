/*
 * Binds a ranking card layout to a FeaturedProductsViewModel. setViewModel stores the model, marks
 * it dirty and requests a rebind; executeBindings later copies image size and URL, name, price and
 * two background resources into the views. Dirty bits in mDirtyFlags are set, read and cleared
 * under synchronized(this). A full invalidation, done once in the constructor, also applies fonts.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixlalor.store.base.home.component.featuredproduct.FeaturedProductsViewModel;
import com.ixlalor.store.font.OnePlusFont;

public class FeaturedProductsRankingHorCardBinding extends RankingCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation; the starting value of -1 has
     * every bit set until invalidateAll runs in the constructor.
     */
    private long mDirtyFlags = -1L;

    public FeaturedProductsRankingHorCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 5 views from the root's tree into an array; this layout uses no
        // includes or extra id table, so both static inputs are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FeaturedProductsRankingHorCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (ImageView) bindings[2]
        );

        // Array slots follow the layout: 0 root, 1 product image, 2 rank image, 3 name, 4 price.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Tags used during mapping are cleared from each view, and setRootTag then attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        productImage.setTag(null);
        productName.setTag(null);
        productPrice.setTag(null);
        rankImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flags are replaced rather than ORed, which drops a pending 0x1; that is harmless
            // because every binding guarded by 0x1 also runs under 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is recognised; any other id returns false, so the caller can tell
        // the variable does not belong to this binding.
        if (BR2.viewModel == variableId) {
            setViewModel((FeaturedProductsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the constructor passes 0), so field changes never
        // trigger a rebind.
        return false;
    }

    @Override
    public void setViewModel(@Nullable FeaturedProductsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setViewModel arriving during
            // binding sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int imageSize = 0;
        int rankBackground = 0;
        String name = null;
        String price = null;
        int cardBackground = 0;
        String imageUrl = null;
        FeaturedProductsViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model the defaults stay: size 0, background resource 0, and a
                // null name, price and URL reach the adapters.
                if (viewModel != null) {
                    imageSize = viewModel.getProductImgSize();
                    rankBackground = viewModel.getRankingLogo();
                    name = viewModel.getProductName();
                    price = viewModel.getPriceText();
                    cardBackground = viewModel.getRankingCardBg();
                    imageUrl = viewModel.getProductPicUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ComponentsBindingAdaptersKt.bindBackgroundResource(this.mboundView0, cardBackground);
            ViewVisibilityAdapter.bindLayoutSize(this.productImage, imageSize, imageSize);
            ImageBindingAdaptersKt.bindUrlToImageView(this.productImage, imageUrl, null, null, null);
            TextViewBindingAdapter.setText(this.productName, name);
            TextViewBindingAdapter.setText(this.productPrice, price);
            ComponentsBindingAdaptersKt.bindBackgroundResource(this.rankImage, rankBackground);
        }
        // Fonts depend on no variable, so they are set only on a full invalidation (bit 0x2), not
        // on each view model change.
        if ((dirtyFlags & 0x2L) != 0) {
            FontBindings.setFont(this.productName, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindings.setFont(this.productPrice, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
        }
    }
}
