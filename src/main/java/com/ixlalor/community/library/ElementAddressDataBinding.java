/*
 * Declares the views and bindable variables of the address item as an abstract ViewDataBinding.
 * The constructor receives the already located TextViews and ScrollEditText plus the count of
 * observed fields, and passes the root and that count up. ElementAddressDataBindingImpl fills
 * handler and element and turns them into view updates.
 */
package com.ixlalor.community.library;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.community.library.feedback.entity.elements.AddressElement;
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler;
import net.ixlalor.forums.ui.widget.ScrollEditText;

public abstract class ElementAddressDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;
  @NonNull
  public final TextView hintView;
  @NonNull
  public final ScrollEditText addressEditText;
  @NonNull
  public final TextView descriptionView;
  @NonNull
  public final TextView selectView;
  /**
   * Read by the subclass when selectView is tapped, not while views are bound.
   */
  @Bindable
  protected FeedbackElementHandler handler;
  @Bindable
  protected AddressElement element;

  protected ElementAddressDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleView, TextView hintView,
      ScrollEditText addressEditText, TextView descriptionView, TextView selectView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.hintView = hintView;
    this.addressEditText = addressEditText;
    this.descriptionView = descriptionView;
    this.selectView = selectView;
  }

  @Nullable
  public FeedbackElementHandler getHandler() {
    return handler;
  }
}
