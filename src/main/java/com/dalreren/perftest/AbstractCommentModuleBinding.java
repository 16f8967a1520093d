// Written by hand in the form of the data-binding compiler's binding classes (with tools/gen-bindings.py's template).
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixlalor.store.base.home.component.comment.CommentModuleView;

/**
 * Binding of layout module_review_layout, in the form the data-binding compiler generates: the views with an id,
 * no variables.
 */
public abstract class AbstractCommentModuleBinding extends ViewDataBinding {
  @NonNull
  public final CommentModuleView commentModuleView;

  protected AbstractCommentModuleBinding(Object _bindingComponent, View _root, int _localFieldCount, CommentModuleView commentModuleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentModuleView = commentModuleView;
  }

  @NonNull
  public static AbstractCommentModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbstractCommentModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AbstractCommentModuleBinding>inflateInternal(inflater, com.ixlalor.mall.store.R.layout.module_review_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AbstractCommentModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbstractCommentModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AbstractCommentModuleBinding>inflateInternal(inflater, com.ixlalor.mall.store.R.layout.module_review_layout, null, false, component);
  }

  public static AbstractCommentModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AbstractCommentModuleBinding bind(@NonNull View view, @Nullable Object component) {
    return (AbstractCommentModuleBinding)bind(component, view, com.ixlalor.mall.store.R.layout.module_review_layout);
  }
}
