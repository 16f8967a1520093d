// Written in the form of the data-binding compiler's binding classes (views with an id, the layout's variables).
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout single_product_layout: the views with an id, and the layout's variables: the entity's
 * image, texts and button, and the click listener on the image and the button.
 */
public class SingleProductLayoutBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.pointsDeduction, 1);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.product_img, 2);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.discount_des, 3);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.product_title, 4);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.product_des, 5);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.price, 6);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.originalPrice, 7);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.buy_button, 8);
  }

  @NonNull
  public final android.widget.TextView pointsDeduction;

  @NonNull
  public final android.widget.ImageView productImg;

  @NonNull
  public final android.widget.TextView discountDes;

  @NonNull
  public final android.widget.TextView productTitle;

  @NonNull
  public final android.widget.TextView productDes;

  @NonNull
  public final android.widget.TextView price;

  @NonNull
  public final android.widget.TextView originalPrice;

  @NonNull
  public final android.widget.Button buyButton;

  @Nullable
  protected com.ixlalor.store.base.home.component.singleproduct.SingleProductEntity mEntity;

  @Nullable
  protected com.ixlalor.store.base.home.component.singleproduct.SingleProductView mView;

  @Nullable
  protected android.view.View.OnClickListener mClickListener;

  private long mDirtyFlags = -1L;

  public SingleProductLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private SingleProductLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.pointsDeduction = (android.widget.TextView) bindings[1];
    this.productImg = (android.widget.ImageView) bindings[2];
    this.discountDes = (android.widget.TextView) bindings[3];
    this.productTitle = (android.widget.TextView) bindings[4];
    this.productDes = (android.widget.TextView) bindings[5];
    this.price = (android.widget.TextView) bindings[6];
    this.originalPrice = (android.widget.TextView) bindings[7];
    this.buyButton = (android.widget.Button) bindings[8];
    setRootTag(root);
    invalidateAll();
  }

  public void setEntity(@Nullable com.ixlalor.store.base.home.component.singleproduct.SingleProductEntity entity) {
    this.mEntity = entity;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public com.ixlalor.store.base.home.component.singleproduct.SingleProductEntity getEntity() {
    return mEntity;
  }

  public void setView(@Nullable com.ixlalor.store.base.home.component.singleproduct.SingleProductView view) {
    this.mView = view;
  }

  @Nullable
  public com.ixlalor.store.base.home.component.singleproduct.SingleProductView getView() {
    return mView;
  }

  public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    com.ixlalor.store.base.home.component.singleproduct.SingleProductEntity entity = mEntity;
    android.view.View.OnClickListener clickListener = mClickListener;
    if ((dirtyFlags & 0x1L) != 0 && entity != null) {
      ImageBindingAdaptersKt.loadImage(this.productImg, entity.getProductPicUrl(), null, null);
      this.discountDes.setText(entity.getDiscountDes());
      this.productTitle.setText(entity.getProductTitle());
      this.productDes.setText(entity.getProductDes());
      this.price.setText(entity.getPrice());
      this.originalPrice.setText(entity.getOriginalPrice());
      this.buyButton.setText(entity.getButtonText());
      this.buyButton.setVisibility(entity.getButtonText().isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.productImg.setOnClickListener(clickListener);
      this.buyButton.setOnClickListener(clickListener);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x3L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static SingleProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return bind(inflater.inflate(com.ixlalor.store.base.home.component.R.layout.single_product_layout, root, attachToRoot));
  }

  @NonNull
  public static SingleProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleProductLayoutBinding bind(@NonNull View view) {
    return new SingleProductLayoutBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
