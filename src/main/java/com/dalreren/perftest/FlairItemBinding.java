package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout item_flair_info (one flair row of the circle picker: its name and a radio
 * button), in the form the data-binding compiler generates: the views with an id, no variables.
 * {@link FlairSelectionBinding} is its implementation.
 */
public abstract class FlairItemBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton check;

  @NonNull
  public final TextView title;

  protected FlairItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton check,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.title = title;
  }

  @NonNull
  public static FlairItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlairItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlairItemBinding>inflateInternal(inflater, com.oplus.community.publisher.R.layout.item_flair_info, root, attachToRoot, component);
  }

  public static FlairItemBinding bind(@NonNull View view) {
    return (FlairItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.oplus.community.publisher.R.layout.item_flair_info);
  }
}
