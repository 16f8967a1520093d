/*
 * Abstract data-binding base for a single product item: the constructor receives eight view
 * references from the inflated layout and stores them as final fields, while three bindable
 * variables, the product, its view and a click listener, are set through abstract setters.
 * Subclasses implement those setters to store each value and update the bound views; only the
 * product has a getter here.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.singleproduct.SingleProductEntity;
import com.ixlalor.store.base.home.component.singleproduct.SingleProductView;
import com.ixlalor.store.base.home.component.widget.UnderlineTextView;

public abstract class SingleProductItemBinding2 extends ViewDataBinding {

  /**
   * Protected and unset here, so all three bindable variables start null until their setters run.
   */
  @Bindable
  protected SingleProductEntity product;
  @Bindable
  protected SingleProductView productView;
  @Bindable
  protected View.OnClickListener onClickListener;
  @NonNull
  public final UnderlineTextView underlineText;
  @NonNull
  public final AppCompatTextView priceText;
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final AppCompatTextView originalPrice;
  @NonNull
  public final ImageView image;
  @NonNull
  public final AppCompatTextView label;
  @NonNull
  public final AppCompatTextView subtitle;
  @NonNull
  public final AppCompatTextView badge;

  protected SingleProductItemBinding2(
    Object _bindingComponent, View _root, int _localFieldCount,
    UnderlineTextView underlineText,
    AppCompatTextView priceText,
    LinearLayout container,
    AppCompatTextView originalPrice,
    ImageView image,
    AppCompatTextView label,
    AppCompatTextView subtitle,
    AppCompatTextView badge
  ) {
    // Binding component, root view and local field count go to ViewDataBinding unchanged before
    // any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.underlineText = underlineText;
    this.priceText = priceText;
    this.container = container;
    this.originalPrice = originalPrice;
    this.image = image;
    this.label = label;
    this.subtitle = subtitle;
    this.badge = badge;
  }

  @Nullable
  public SingleProductEntity getProduct() {
    return product;
  }

  /**
   * Null is accepted for each setter, per the annotations, so implementations must handle a
   * cleared value.
   */
  public abstract void setProduct(@Nullable SingleProductEntity value);

  public abstract void setProductView(@Nullable SingleProductView value);

  public abstract void setOnClickListener(@Nullable View.OnClickListener value);

}
