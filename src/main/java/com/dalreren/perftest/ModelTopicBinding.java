/*
 * Binds a TopicItem to a search result row. The setters record which input changed as bits in
 * dirtyFlags. executeBindings later copies those bits under the lock, clears them, and pushes text
 * and visibility into the views. Bit 0x1 marks topic, 0x2 marks statistics and 0x4 marks a full
 * invalidate. Only 0x1 and 0x4 drive view updates, because the statistics listener is read at
 * click time. Clicks on contentLayout go through ClickHandler2 to _internalCallbackOnClick.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oplus.community.common.entity.TopicItem;

public class ModelTopicBinding extends TopicSearchItemBinding implements ClickHandler2.Callback2 {
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final FrameLayout rootLayout;
  @NonNull
  private final ConstraintLayout contentLayout;
  @Nullable
  private final View.OnClickListener clickListener;
  /**
   * Starts with every bit set, and the constructor's invalidateAll then replaces the value with
   * 0x4.
   */
  private long dirtyFlags = -1;

  public ModelTopicBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects the layout's six tagged views into an array. Both static tables are
    // null because there are no included layouts and no views located only by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ModelTopicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[5]
        );
    // Index 0 is the root FrameLayout and index 2 is the ConstraintLayout. The TextViews at
    // indexes 1, 3, 4 and 5 were already handed to the superclass constructor. Clearing each tag
    // drops the marker that mapBindings used to find the view.
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentLayout = (ConstraintLayout) bindings[2];
    this.contentLayout.setTag(null);
    this.title.setTag(null);
    this.subtitle.setTag(null);
    this.count.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    clickListener = new ClickHandler2(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x4 instead of OR-ing drops any pending topic or statistics bits. This loses
        // nothing, because 0x4 alone re-runs every view update.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        // Returns false for any id other than BR6.topic or BR6.statistics. The cast throws
        // ClassCastException if the value has the wrong type.
        if (BR6.topic == variableId) {
            setTopic((TopicItem) variable);
        }
        else if (BR6.statistics == variableId) {
            setStatistics((OnTopicSelectedListener) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setTopic(@Nullable TopicItem Topic) {
    this.topic = Topic;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR6.topic);
    super.requestRebind();
  }
  @Override
  public void setStatistics(@Nullable OnTopicSelectedListener Statistics) {
    this.statistics = Statistics;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR6.statistics);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
        TopicItem Topic = this.topic;
        CharSequence titleText = null;
        CharSequence subtitleText = null;
        String countText = null;
        String labelText = null;
        int contentVisibility = 0;
        int countVisibility = 0;

    // Example: after only setStatistics, the flags are 0x2, and 0x2 & 0x5 is 0, so no view is
    // touched.
    if ((dirtyFlags & 0x5L) != 0) {
        boolean searchEmptyTips = false;
        // A null topic leaves every text null and searchEmptyTips false, so the content stays
        // visible and the count is hidden.
        if (Topic != null) {
            subtitleText = Topic.highlightKeyword();
            labelText = Topic.formatVisitedCount(getRoot().getContext());
            searchEmptyTips = Topic.hasSearchEmptyTips();
            titleText = Topic.formatThreadCount(getRoot().getContext());
            countText = Topic.getSearchEmptyTips();
        }
        // 0 and 8 are View.VISIBLE and View.GONE. When the topic has search-empty tips, the count
        // view shows them and the content layout hides; otherwise it is the reverse.
        countVisibility = searchEmptyTips ? 0 : 8;
        contentVisibility = searchEmptyTips ? 8 : 0;
    }

        // The click listener never changes, so it is attached only on a full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {
            this.contentLayout.setOnClickListener(clickListener);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            this.contentLayout.setVisibility(contentVisibility);
            TextViewBindingAdapter.setText(this.title, titleText);
            TextViewBindingAdapter.setText(this.subtitle, subtitleText);
            TextViewBindingAdapter.setText(this.count, countText);
            this.count.setVisibility(countVisibility);
            TextViewBindingAdapter.setText(this.label, labelText);
        }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
        OnTopicSelectedListener Statistics = this.statistics;
        TopicItem Topic = this.topic;
        // sourceId is ignored because this binding registers one handler, with id 1. A null topic
        // is still passed to the listener.
        if (Statistics != null) {
            Statistics.onTopicSelected(Topic);
        }
  }
}
