package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.garberex.appcompat.toolbar.COUIToolbar;
import com.oplus.community.circle.ui.widget.CommentView;
import com.oplus.community.common.ui.widget.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of layout fragment_article (the article page, ArticleFragment and ArticlePreviewFragment),
 * in the form the data-binding compiler generates: the views with an id, no variables. The mapper
 * creates its implementation, FragmentArticleBinding.
 */
public abstract class ArticleFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CommentView commentView;

  @NonNull
  public final ImageView fab;

  @NonNull
  public final TextView post;

  @NonNull
  public final LayoutReadingTaskProgressBinding readingTask;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final COUIToolbar toolbar;

  @NonNull
  public final TextView translateTips;

  protected ArticleFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommentView commentView, ImageView fab, TextView post, LayoutReadingTaskProgressBinding readingTask,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, StateLayout stateLayout,
      COUIToolbar toolbar, TextView translateTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentView = commentView;
    this.fab = fab;
    this.post = post;
    this.readingTask = readingTask;
    setContainedBinding(this.readingTask);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
    this.translateTips = translateTips;
  }

  @NonNull
  public static ArticleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArticleFragmentBinding>inflateInternal(inflater, com.oplus.community.circle.R.layout.fragment_article, root, attachToRoot, component);
  }

  @NonNull
  public static ArticleFragmentBinding bind(@NonNull View view) {
    return (ArticleFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.oplus.community.circle.R.layout.fragment_article);
  }
}
