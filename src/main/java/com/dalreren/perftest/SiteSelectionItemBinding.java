package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.profile.R;

/**
 * Data binding base class for the site selection list item.
 */
public abstract class SiteSelectionItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @Bindable
  protected SiteInfo item;

  protected SiteSelectionItemBinding(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount, ImageView imageView, TextView textView) {
    super(bindingComponent, root, localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
  }

  /**
   * Sets the bound item.
   *
   * @param item the backing item instance
   */
  public abstract void setItem(@Nullable SiteInfo item);

  /**
   * Inflates the item layout with the default binding component.
   *
   * @param inflater the LayoutInflater you can get from view
   * @param parent the parent of inflated view
   * @param attachToParent attach To Parent
   * @return the instance of binding.
   */
  @NonNull
  public static SiteSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the item layout with the given binding component.
   *
   * @param inflater the LayoutInflater you can get from view
   * @param parent the parent of inflated view
   * @param attachToParent attach To Parent
   * @param bindingComponent binding Component
   * @return the instance of binding.
   */
  @Deprecated
  @NonNull
  public static SiteSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // Inflates item_site_selection and binds it. A null parent with attachToParent false returns a
    // detached view.
    return ViewDataBinding.<SiteSelectionItemBinding>inflateInternal(inflater, R.layout.item_site_selection , parent, attachToParent , bindingComponent);
  }
}
