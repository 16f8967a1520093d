/*
 * Declares, as an abstract ViewDataBinding, the title and app name views of an app selector item
 * together with the bindable handler and appSelectorElement. The constructor stores the given
 * views and passes the root and the observed-field count to ViewDataBinding.
 */
package com.ixlalor.community.library;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.community.library.feedback.entity.elements.AppSelectorElement;
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler;

public abstract class ElementAppSelectorDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;
  @NonNull
  public final TextView appNameView;
  @Bindable
  protected FeedbackElementHandler handler;
  @Bindable
  protected AppSelectorElement appSelectorElement;

  protected ElementAppSelectorDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView appNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.appNameView = appNameView;
  }

  /**
   * Returns the handler last stored, which may be null.
   */
  @Nullable
  public FeedbackElementHandler getHandler() {
    return handler;
  }
}
