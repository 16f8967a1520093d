/*
 * Exposes the single text view of the item_country layout and creates instances by inflating that
 * layout. The component is either DataBindingUtil's default or one the caller supplies. Both
 * routes end in ViewDataBinding.inflateInternal, whose result is cast to this type.
 */
package com.ixlalor.community.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.community.library.R;

public abstract class ItemCountryBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  /**
   * The text view arrives already found in the inflated tree and is kept as the only field.
   */
  protected ItemCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCountryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_country, root, attachToRoot, component);
  }
}
