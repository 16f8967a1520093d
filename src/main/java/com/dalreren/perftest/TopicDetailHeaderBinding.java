// Written by hand in the form of the data-binding compiler's binding classes.
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import com.oplus.community.common.entity.ThreadsSortBean;
import com.oplus.community.common.entity.TopicItem;
import com.oplus.community.topic.ui.viewmodels.TopicDetailViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binding of layout topic_detail_header, in the form the data-binding compiler generates: the collapsing header of the topic detail page (cover, title, counts, sort label and toolbar), with the variables that activity_topic_detail hands down.
 */
public abstract class TopicDetailHeaderBinding extends ViewDataBinding {
  @NonNull
  public final com.oplus.community.topic.ui.widget.TopicCollapsingLayout collapsingLayout;

  @NonNull
  public final android.widget.ImageView cover;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView subtitle;

  @NonNull
  public final android.widget.TextView threadCount;

  @NonNull
  public final android.widget.TextView visitedCount;

  @NonNull
  public final SortHeaderBinding sortBinding;

  @NonNull
  public final com.garberex.appcompat.toolbar.COUIToolbar toolbar;

  @Nullable
  protected TopicItem mTopicItem;

  @Nullable
  protected Function1<Bitmap, Unit> mBitmapCallback;

  @Nullable
  protected ThreadsSortBean mSortBean;

  @Nullable
  protected ThreadsViewModel mPageData;

  @Nullable
  protected TopicDetailViewModel mViewModel;

  protected TopicDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, com.oplus.community.topic.ui.widget.TopicCollapsingLayout collapsingLayout, android.widget.ImageView cover, android.widget.TextView title, android.widget.TextView subtitle, android.widget.TextView threadCount, android.widget.TextView visitedCount, SortHeaderBinding sortBinding, com.garberex.appcompat.toolbar.COUIToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingLayout = collapsingLayout;
    this.cover = cover;
    this.title = title;
    this.subtitle = subtitle;
    this.threadCount = threadCount;
    this.visitedCount = visitedCount;
    this.sortBinding = sortBinding;
    this.toolbar = toolbar;
  }

  public abstract void setTopicItem(@Nullable TopicItem topicItem);

  @Nullable
  public TopicItem getTopicItem() {
    return mTopicItem;
  }

  public abstract void setBitmapCallback(@Nullable Function1<Bitmap, Unit> bitmapCallback);

  @Nullable
  public Function1<Bitmap, Unit> getBitmapCallback() {
    return mBitmapCallback;
  }

  public abstract void setSortBean(@Nullable ThreadsSortBean sortBean);

  @Nullable
  public ThreadsSortBean getSortBean() {
    return mSortBean;
  }

  public abstract void setPageData(@Nullable ThreadsViewModel pageData);

  @Nullable
  public ThreadsViewModel getPageData() {
    return mPageData;
  }

  public abstract void setViewModel(@Nullable TopicDetailViewModel viewModel);

  @Nullable
  public TopicDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TopicDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopicDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TopicDetailHeaderBinding>inflateInternal(inflater, com.oplus.community.topic.R.layout.topic_detail_header, root, attachToRoot, component);
  }

  @NonNull
  public static TopicDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopicDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TopicDetailHeaderBinding>inflateInternal(inflater, com.oplus.community.topic.R.layout.topic_detail_header, null, false, component);
  }

  public static TopicDetailHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopicDetailHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (TopicDetailHeaderBinding)bind(component, view, com.oplus.community.topic.R.layout.topic_detail_header);
  }
}
