/*
 * Binds a ranking card layout to a FeaturedProductsViewModel. setViewModel or invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings later reads the model and pushes its
 * values into the card's root, image, name, price and rank views. Bit 0x1 means the view model
 * changed and bit 0x2 means a full invalidation; the font setup runs only for the latter. Flags
 * are read and written under the instance lock, so a rebind and a concurrent setter do not lose a
 * bit.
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

public class FeaturedProductItemBinding extends RankingCardBinding {
  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable private static final SparseIntArray sViewsWithIds = null;

  @NonNull private final ConstraintLayout mboundView0;

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is accepted; any other id leaves the binding untouched and returns
    // false.
    if (BR2.viewModel == variableId) {
      setViewModel((FeaturedProductsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FeaturedProductsViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Bit 0x1 marks a view model change; the OR keeps any pending 0x2 from an earlier
      // invalidation.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR2.viewModel);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the flags with 0x2, which executeBindings treats as both a model refresh and a
      // font reset.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) { 
        default:
          return false;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FeaturedProductItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and clears the flags in one locked step, so a setter that runs after this point
    // schedules a fresh rebind instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelPriceText = null;
    java.lang.String viewModelProductName = null;
    int viewModelProductPadImgWidth = 0;
    int viewModelProductPadImgHeight = 0;
    FeaturedProductsViewModel viewModel = mViewModel;
    int viewModelRankingCardBg = 0;
    int viewModelRankingLogo = 0;
    java.lang.String viewModelProductPicUrl = null;

    // Either bit triggers a model read. With a null view model the defaults stay, so the views
    // receive null text and zero sizes and resources.
    if ((dirtyFlags & 0x3L) != 0) {



      if (viewModel != null) {
        // read viewModel.priceText
        viewModelPriceText = viewModel.getPriceText();
        // read viewModel.productName
        viewModelProductName = viewModel.getProductName();
        // read viewModel.productPadImgWidth
        viewModelProductPadImgWidth = viewModel.getProductPadImgWidth();
        // read viewModel.productPadImgHeight
        viewModelProductPadImgHeight = viewModel.getProductPadImgHeight();
        // read viewModel.rankingCardBg
        viewModelRankingCardBg = viewModel.getRankingCardBg();
        // read viewModel.rankingLogo
        viewModelRankingLogo = viewModel.getRankingLogo();
        // read viewModel.productPicUrl
        viewModelProductPicUrl = viewModel.getProductPicUrl();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      ComponentsBindingAdaptersKt.bindBackgroundResource(this.mboundView0, viewModelRankingCardBg);
      ViewVisibilityAdapter.bindLayoutSize(this.productImage, viewModelProductPadImgWidth, viewModelProductPadImgHeight);
      ImageBindingAdaptersKt.bindUrlToImageView(this.productImage, viewModelProductPicUrl, null, null, null);
      TextViewBindingAdapter.setText(this.productName, viewModelProductName);
      TextViewBindingAdapter.setText(this.productPrice, viewModelPriceText);
      ComponentsBindingAdaptersKt.bindBackgroundResource(this.rankImage, viewModelRankingLogo);
    }
    // Example: setViewModel after the first bind leaves the flags at 0x1, so model values are
    // reapplied but fonts are not set again.
    if ((dirtyFlags & 0x2L) != 0) {

      FontBindings.setFont(this.productName, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
      FontBindings.setFont(this.productPrice, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
    }
  }

  private FeaturedProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root; slots 1 to 4 are passed to the base in the order it declares.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[4]
        , (ImageView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clearing each captured view's tag leaves none of them tagged after mapping.
    this.mboundView0.setTag(null);
    this.productImage.setTag(null);
    this.productName.setTag(null);
    this.productPrice.setTag(null);
    this.rankImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
