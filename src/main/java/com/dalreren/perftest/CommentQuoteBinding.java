package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garberex.appcompat.toolbar.COUIToolbar;
import com.oplus.community.circle.R;

/**
 * Binding of layout/dialog_comment_quote (the quote dialog of a comment): its title bar and the
 * list of quoted rows. {@link DialogCommentQuoteBinding} maps the views.
 */
public abstract class CommentQuoteBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final COUIToolbar titleBar;

  protected CommentQuoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, COUIToolbar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static CommentQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommentQuoteBinding>inflateInternal(inflater, R.layout.dialog_comment_quote, root, attachToRoot, component);
  }

  @NonNull
  public static CommentQuoteBinding bind(@NonNull View view) {
    return (CommentQuoteBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_comment_quote);
  }
}
