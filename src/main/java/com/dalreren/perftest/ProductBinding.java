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
 * Binding of layout item_accessory_product: the views with an id, and the layout's variables: the entity's image,
 * discount, name and description, and a tap on the card handed to the product view.
 */
public class ProductBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.priceText, 1);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.pointDeductText, 2);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.product_img, 3);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.discount_des, 4);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.product_title, 5);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.product_des, 6);
  }

  @NonNull
  public final android.widget.TextView priceText;

  @NonNull
  public final android.widget.TextView pointDeductText;

  @NonNull
  public final android.widget.ImageView productImg;

  @NonNull
  public final android.widget.TextView discountRate;

  @NonNull
  public final android.widget.TextView productName;

  @NonNull
  public final android.widget.TextView productDes;

  @Nullable
  protected com.dalreren.perftest.ProductEntity mEntity;

  @Nullable
  protected com.ixlalor.store.base.home.component.product.ProductView mProductView;

  private long mDirtyFlags = -1L;

  public ProductBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.priceText = (android.widget.TextView) bindings[1];
    this.pointDeductText = (android.widget.TextView) bindings[2];
    this.productImg = (android.widget.ImageView) bindings[3];
    this.discountRate = (android.widget.TextView) bindings[4];
    this.productName = (android.widget.TextView) bindings[5];
    this.productDes = (android.widget.TextView) bindings[6];
    root.setOnClickListener(v -> {
      com.ixlalor.store.base.home.component.product.ProductView productView = mProductView;
      if (productView != null) {
        productView.performItemClick();
      }
    });
    setRootTag(root);
    invalidateAll();
  }

  public void setEntity(@Nullable com.dalreren.perftest.ProductEntity entity) {
    this.mEntity = entity;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public com.dalreren.perftest.ProductEntity getEntity() {
    return mEntity;
  }

  public void setProductView(@Nullable com.ixlalor.store.base.home.component.product.ProductView productView) {
    this.mProductView = productView;
  }

  @Nullable
  public com.ixlalor.store.base.home.component.product.ProductView getProductView() {
    return mProductView;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    com.dalreren.perftest.ProductEntity entity = mEntity;
    if ((dirtyFlags & 0x1L) != 0 && entity != null) {
      ImageBindingAdaptersKt.loadImage(this.productImg, entity.getProductMediaUrl(), null, null);
      this.discountRate.setText(entity.getDiscountRateTag());
      this.productName.setText(entity.getProductName());
      this.productDes.setText(entity.getDesc());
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
      mDirtyFlags = 1L;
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
  public static ProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return bind(inflater.inflate(com.ixlalor.store.base.home.component.R.layout.item_accessory_product, root, attachToRoot));
  }

  @NonNull
  public static ProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBinding bind(@NonNull View view) {
    return new ProductBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
