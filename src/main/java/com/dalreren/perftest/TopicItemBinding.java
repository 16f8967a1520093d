/*
 * Concrete data binding for a topic row. One TextView shows the topic's display title, and tapping
 * it adds the topic to the view model. The setters set bits in mDirtyFlags under the object lock
 * and request a rebind. executeBindings then takes and clears the flags in one step and updates
 * only the affected views. Clicks go through a ClickHandler4 with source id 1 into
 * _internalCallbackOnClick.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oplus.community.common.entity.TopicItem;
import com.oplus.community.publisher.viewmodel.PublishArticleViewModel;

public class TopicItemBinding extends TopicItemBindingBase implements ClickHandler4.ClickCallback {
   @Nullable
   private static final IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = null;
   @Nullable
   private final View.OnClickListener mcallback0;
   // bit 1: topic, bit 2: viewModel, bit 4: full rebind
   private long mDirtyFlags;
   @NonNull
   private final TextView topicText;

   public TopicItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
   }

   private TopicItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      this.mDirtyFlags = -1L;
      this.topicText = (TextView)bindings[0];
      this.topicText.setTag((Object)null);
      this.setRootTag(root);
      this.mcallback0 = new ClickHandler4(this, 1);
      // This overwrites the initial -1 with only the full-rebind bit, so the first binding sets
      // both the listener and the title.
      this.invalidateAll();
   }

   public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      // Reads the fields at click time, so the latest topic and view model are used; with a null
      // view model the click does nothing.
      TopicItem topic = this.topic;
      PublishArticleViewModel viewModel = this.viewModel;
      if (viewModel != null) {
         viewModel.addTopic(topic);
      }

   }

   public void setTopic(@Nullable TopicItem topic) {
      this.topic = topic;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(BR.topic);
      super.requestRebind();
   }

   public void setViewModel(@Nullable PublishArticleViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(BR.viewModel);
      super.requestRebind();
   }

   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      TopicItem topic = this.topic;
      String displayTitle = null;
      // Mask 5 is 1|4, so the title refreshes after setTopic or invalidateAll; for example, flags
      // of 2 from setViewModel alone give 0 and leave the text unchanged.
      long topicDirty = 5L & dirtyFlags;
      if (topicDirty != 0L && topic != null) {
         displayTitle = topic.getDisplayTitle();
      }

      // The listener never changes after construction, so it is attached only on a full rebind.
      if ((dirtyFlags & 4L) != 0L) {
         this.topicText.setOnClickListener(this.mcallback0);
      }

      if (topicDirty != 0L) {
         TextViewBindingAdapter.setText(this.topicText, displayTitle);
      }

   }

   public boolean hasPendingBindings() {
      boolean hasPending;
      synchronized(this) {
         hasPending = this.mDirtyFlags != 0L;
      }

      return hasPending;
   }

   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 4L;
      }

      this.requestRebind();
   }

   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   /**
    * Returns false for an unknown id, so the caller knows this binding did not take the variable.
    */
   public boolean setVariable(int variableId, @Nullable Object variable) {
      if (BR.topic == variableId) {
         this.setTopic((TopicItem)variable);
         return true;
      } else if (BR.viewModel == variableId) {
         this.setViewModel((PublishArticleViewModel)variable);
         return true;
      } else {
         return false;
      }
   }
}
