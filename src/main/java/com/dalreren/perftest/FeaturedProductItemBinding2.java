/*
 * Binds a featured-product item to its view model. setViewModel stores the model and sets dirty
 * bit 0, and invalidateAll sets bit 1. Both call requestRebind, which leads to executeBindings.
 * That method snapshots and clears the flags under the lock, then pushes the model's image URL,
 * name, price and ranking-logo resource into the four child views.
 */
package com.dalreren.perftest;

import android.util.Size;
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

public class FeaturedProductItemBinding2 extends FeaturedProductItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bit 0 means the view model changed and bit 1 means a full invalidation. -1 starts with both
     * bits set, so the first pass binds both data and fonts.
     */
    private long dirtyFlags = -1L;

    public FeaturedProductItemBinding2(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, includedLayouts, viewsWithIds));
    }

    private FeaturedProductItemBinding2(DataBindingComponent component, View view, Object[] binds) {
        // Slot 0 is the root. Slots 1 to 4 are passed in the superclass parameter order, not slot
        // order.
        super(component, view, 0, (ImageView) binds[2], (AppCompatTextView) binds[3], (AppCompatTextView) binds[4], (ImageView) binds[1]);
        this.rootLayout = (ConstraintLayout) binds[0];
        this.rootLayout.setTag(null);
        this.productImageView.setTag(null);
        this.productNameView.setTag(null);
        this.priceTextView.setTag(null);
        this.rankingLogoView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable FeaturedProductsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Observers of the viewModel property are notified before the rebind is scheduled.
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long locals;
        int viewModelRankingLogo = 0;
        String viewModelProductName = null;
        String viewModelPriceText = null;
        String viewModelProductPicUrl = null;
        synchronized (this) {
            locals = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FeaturedProductsViewModel viewModel = this.mViewModel;
        // Either bit in mask 3 rebinds the data. A null view model leaves the locals at null and
        // 0, and those values are still written to the views.
        boolean viewModelIsNotNull = (locals & 3L) != 0L;
        if ((locals & 3L) != 0L) {
            if (viewModelIsNotNull) {
                if (viewModel != null) {
                    viewModelRankingLogo = viewModel.getRankingLogo();
                    viewModelProductName = viewModel.getProductName();
                    viewModelPriceText = viewModel.getPriceText();
                    viewModelProductPicUrl = viewModel.getProductPicUrl();
                }
            }
        }
        if ((locals & 3L) != 0L) {
            // Size.parseSize accepts '*' as a separator, so this gives a 60 by 0 size.
            ImageBindingAdaptersKt.bindUrlToImageView(this.productImageView, viewModelProductPicUrl, null, null, Size.parseSize("60*0"));
            TextViewBindingAdapter.setText(this.productNameView, viewModelProductName);
            TextViewBindingAdapter.setText(this.priceTextView, viewModelPriceText);
            ComponentsBindingAdaptersKt.bindImageResource(this.rankingLogoView, viewModelRankingLogo);
        }
        // Fonts depend on no variable, so they are applied only after invalidateAll or on the
        // first pass. For example, flags == 1 from setViewModel skips this block.
        if ((locals & 2L) != 0) {
            FontBindings.applyFont(this.productNameView, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindings.applyFont(this.priceTextView, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted. The cast throws ClassCastException for an object of
        // any other type.
        if (BR2.viewModel == variableId) {
            setViewModel((FeaturedProductsViewModel) variable);
            return variableSet;
        } else variableSet = false;
        return variableSet;
    }
}
