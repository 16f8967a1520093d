package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

/**
 * Forwards its five variables into the included topic_detail_header binding. Dirty bits: 0x1
 * header changed, 0x2 pageData, 0x4 sortBean, 0x8 viewModel, 0x10 topicItem, 0x20 bitmapCallback,
 * 0x40 invalidate-all.
 */
public class TopicDetailBinding2 extends TopicDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES;

  @Nullable
  private static final SparseIntArray VIEW_IDS;

  static {
    INCLUDES = new ViewDataBinding.IncludedLayouts(7);
    // Slot 1 (the app bar) includes the header layout, whose binding goes into slot 2.
    INCLUDES.setIncludes(1, 
        new String[] { "topic_detail_header" },
        new int[] { 2 },
        new int[] { com.oplus.community.topic.R.layout.topic_detail_header });
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(com.oplus.community.topic.R.id.divider, 3);
    VIEW_IDS.put(com.oplus.community.topic.R.id.refreshLayout, 4);
    VIEW_IDS.put(com.oplus.community.topic.R.id.list, 5);
    VIEW_IDS.put(com.oplus.community.topic.R.id.fab, 6);
  }

  private long mDirtyFlags = -1L;

  public TopicDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: 0 to 6, as used by the casts below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
  }

  private TopicDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 means field 0 is the observed header binding, handled in onFieldChange.
    super(bindingComponent, root, 1
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (android.view.View) bindings[3]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
        , (TopicDetailHeaderBinding) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
        , (com.oplus.community.common.ui.widget.StateLayout) bindings[0]
        );
    this.appBar.setTag(null);
    // Registers the header as a child so that its pending state and lifecycle follow this binding.
    setContainedBinding(includedHeader);
    this.stateLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Sets only 0x40. Every mask in executeBindings includes 0x40, so all five setters are
            // pushed to the header.
            mDirtyFlags = 0x40L;
    }
    // The header is invalidated too, otherwise its own bindings would stay stale.
    includedHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included header counts as pending here as well.
    if(includedHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR6.pageData == variableId) {
      setPageData((ThreadsViewModel) variable);
    } else if (BR6.sortBean == variableId) {
      setSortBean((com.oplus.community.common.entity.ThreadsSortBean) variable);
    } else if (BR6.viewModel == variableId) {
      setViewModel((com.oplus.community.topic.ui.viewmodels.TopicDetailViewModel) variable);
    } else if (BR6.topicItem == variableId) {
      setTopicItem((com.oplus.community.common.entity.TopicItem) variable);
    } else if (BR6.bitmapCallback == variableId) {
      setBitmapCallback((Function1<android.graphics.Bitmap, kotlin.Unit>) variable);
    } else {
      // Returns false for unknown ids so the caller can tell that the variable does not belong to
      // this layout.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPageData(@Nullable ThreadsViewModel PageData) {
    this.pageData = PageData;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR6.pageData);
    // Schedules a rebind. Several setters in one frame merge their bits into one executeBindings.
    super.requestRebind();
  }

  @Override
  public void setSortBean(@Nullable com.oplus.community.common.entity.ThreadsSortBean SortBean) {
    this.sortBean = SortBean;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR6.sortBean);
    super.requestRebind();
  }

  public void setViewModel(@Nullable com.oplus.community.topic.ui.viewmodels.TopicDetailViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR6.viewModel);
    super.requestRebind();
  }

  @Override
  public void setTopicItem(@Nullable com.oplus.community.common.entity.TopicItem TopicItem) {
    this.topicItem = TopicItem;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR6.topicItem);
    super.requestRebind();
  }

  public void setBitmapCallback(@Nullable Function1<android.graphics.Bitmap, kotlin.Unit> BitmapCallback) {
    this.bitmapCallback = BitmapCallback;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR6.bitmapCallback);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // The only observed field is the header. Any other id is ignored.
        return onHeaderChanged((TopicDetailHeaderBinding) object, fieldId);
    }
    return false;
  }
  private boolean onHeaderChanged(TopicDetailHeaderBinding Header, int fieldId) {
    // Only a whole-object change (_all) dirties this binding. Single property changes of the
    // header return false.
    if (fieldId == BR6._all) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Takes and clears the flags under the lock, so setters that run during binding schedule a
    // fresh pass and are not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ThreadsViewModel pageData = this.pageData;
    com.oplus.community.common.entity.ThreadsSortBean sortBean = this.sortBean;
    com.oplus.community.topic.ui.viewmodels.TopicDetailViewModel viewModel = this.viewModel;
    com.oplus.community.common.entity.TopicItem topicItem = this.topicItem;
    Function1<android.graphics.Bitmap, kotlin.Unit> bitmapCallback = this.bitmapCallback;
    // each mask combines the variable's own flag with the invalidate-all flag 0x40
    long dirtyFlagsOrHeader = dirtyFlags & 0x42L;
    long dirtyFlagsOrHeader_1 = dirtyFlags & 0x44L;
    long dirtyFlagsOrHeader_2 = dirtyFlags & 0x48L;
    long dirtyFlagsOrHeader_3 = dirtyFlags & 0x50L;
    long dirtyFlagsOrHeader_4 = dirtyFlags & 0x60L;
    if (dirtyFlagsOrHeader_4 != 0) {
      this.includedHeader.setBitmapCallback(bitmapCallback);
    }
    if (dirtyFlagsOrHeader != 0) {
      this.includedHeader.setPageData(pageData);
    }
    if (dirtyFlagsOrHeader_1 != 0) {
      this.includedHeader.setSortBean(sortBean);
    }
    if (dirtyFlagsOrHeader_3 != 0) {
      this.includedHeader.setTopicItem(topicItem);
    }
    if (dirtyFlagsOrHeader_2 != 0) {
      this.includedHeader.setViewModel(viewModel);
    }
    // Runs the header's bindings in this same pass so the forwarded values show at once.
    ViewDataBinding.executeBindingsOn(includedHeader);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The header also needs the owner, otherwise its LiveData bindings would not observe.
    includedHeader.setLifecycleOwner(lifecycleOwner);
  }
}
