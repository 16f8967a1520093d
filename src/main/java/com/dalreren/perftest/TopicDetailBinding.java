package com.dalreren.perftest;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.oplus.community.common.entity.ThreadsSortBean;
import com.oplus.community.common.entity.TopicItem;
import com.oplus.community.common.ui.widget.StateLayout;
import com.oplus.community.topic.ui.viewmodels.TopicDetailViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base for a data-binding class over the topic detail layout; the subclass fills the view fields
 * once and implements the variable setters.
 */
public abstract class TopicDetailBinding extends ViewDataBinding {
  /**
   * The view of appbar
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * Divider
   */
  @NonNull
  public final View divider;

  /**
   * The floating action button
   */
  @NonNull
  public final FloatingActionButton fab;

  /**
   * The topic header
   */
  @NonNull
  public final TopicDetailHeaderBinding includedHeader;

  /**
   * The threads recycler view
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The refresh layout of list
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The state layout
   */
  @NonNull
  public final StateLayout stateLayout;

  /**
   * The view model
   */
  @Bindable
  protected TopicDetailViewModel viewModel;

  /**
   * The sort bean
   */
  @Bindable
  protected ThreadsSortBean sortBean;

  /**
   * The list page view data
   */
  @Bindable
  protected ThreadsViewModel pageData;

  /**
   * The topic item
   */
  @Bindable
  protected TopicItem topicItem;

  /**
   * Callback receiving a bitmap
   */
  @Bindable
  protected Function1<Bitmap, Unit> bitmapCallback;

  /**
   * Takes every view the layout exposes, each non-null, and keeps it in a final field so the
   * reference stays fixed for the binding's lifetime.
   */
  protected TopicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, View divider, FloatingActionButton fab, TopicDetailHeaderBinding includedHeader,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, StateLayout stateLayout) {
    // The parent call has to come first; it records the binding component, the root view and the
    // count of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.divider = divider;
    this.fab = fab;
    this.includedHeader = includedHeader;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
  }

  /**
   * Setting a variable marks it dirty and schedules a rebind, so the views change on the next
   * binding pass rather than right away.
   */
  public abstract void setSortBean(@Nullable ThreadsSortBean sortBean);

  public abstract void setPageData(@Nullable ThreadsViewModel pageData);

  public abstract void setTopicItem(@Nullable TopicItem topicItem);
}
