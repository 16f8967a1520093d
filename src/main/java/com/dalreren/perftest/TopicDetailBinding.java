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
 * Binding of layout activity_topic_detail, in the form the data-binding compiler generates: the topic detail page (collapsing header with the topic, its article list with pull-to-refresh and the post button), with the variables the page sets.
 */
public abstract class TopicDetailBinding extends ViewDataBinding {
  /**
   * Every view field is final and is set once by the constructor from the subclass's arguments.
   */
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  /**
   * The binding object of an included layout, not a view; its views are reached through it.
   */
  @NonNull
  public final TopicDetailHeaderBinding toolbarLayout;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final com.oplus.community.common.ui.widget.StateLayout stateLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;

  /**
   * The five m-fields are written by subclass setters and returned unchanged by the getters below;
   * any of them may be null.
   */
  @Nullable
  protected TopicItem mTopicItem;

  /**
   * A Kotlin function type that takes a Bitmap and returns Unit.
   */
  @Nullable
  protected Function1<Bitmap, Unit> mCoverBitmapCallback;

  @Nullable
  protected ThreadsSortBean mSortBean;

  @Nullable
  protected ThreadsViewModel mClickProxy;

  @Nullable
  protected TopicDetailViewModel mViewModel;

  protected TopicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBar, TopicDetailHeaderBinding toolbarLayout, android.view.View divider, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, com.oplus.community.common.ui.widget.StateLayout stateLayout, androidx.recyclerview.widget.RecyclerView list, com.google.android.material.floatingactionbutton.FloatingActionButton fab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.toolbarLayout = toolbarLayout;
    this.divider = divider;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
    this.list = list;
    this.fab = fab;
  }

  /**
   * Abstract. getTopicItem returns this value only if the implementation stores it in mTopicItem,
   * and the same holds for the other four setter and getter pairs.
   */
  public abstract void setTopicItem(@Nullable TopicItem topicItem);

  @Nullable
  public TopicItem getTopicItem() {
    return mTopicItem;
  }

  public abstract void setCoverBitmapCallback(@Nullable Function1<Bitmap, Unit> coverBitmapCallback);

  @Nullable
  public Function1<Bitmap, Unit> getCoverBitmapCallback() {
    return mCoverBitmapCallback;
  }

  public abstract void setSortBean(@Nullable ThreadsSortBean sortBean);

  @Nullable
  public ThreadsSortBean getSortBean() {
    return mSortBean;
  }

  public abstract void setClickProxy(@Nullable ThreadsViewModel clickProxy);

  @Nullable
  public ThreadsViewModel getClickProxy() {
    return mClickProxy;
  }

  public abstract void setViewModel(@Nullable TopicDetailViewModel viewModel);

  @Nullable
  public TopicDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component, so the
   * inflated binding uses whichever component is set globally.
   */
  @NonNull
  public static TopicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_topic_detail into root, attaching it only when attachToRoot is true, and
    // passes the component through to inflateInternal.
    return ViewDataBinding.<TopicDetailBinding>inflateInternal(inflater, com.oplus.community.topic.R.layout.activity_topic_detail, root, attachToRoot, component);
  }

  /**
   * Like the overload above, but with no parent, using the default component.
   */
  @NonNull
  public static TopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and a false attach leave the root view detached, so the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<TopicDetailBinding>inflateInternal(inflater, com.oplus.community.topic.R.layout.activity_topic_detail, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_topic_detail, using the default component.
   */
  public static TopicDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopicDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the lookup knows which layout the view came from, then casts the
    // returned ViewDataBinding to this type.
    return (TopicDetailBinding)bind(component, view, com.oplus.community.topic.R.layout.activity_topic_detail);
  }
}
