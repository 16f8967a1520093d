/*
 * Binds an item's spanned text to a single text view that is also the layout root. setTextModel
 * stores the item, sets dirty bit 2 and requests a rebind; invalidateAll sets bit 4.
 * executeBindings takes and clears the bits and rewrites the text when either bit is present. The
 * presenter setter only stores its value and marks nothing, so it never causes a rebind.
 */
package com.dalreren.perftest;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oplus.community.common.ui.widget.EmoticonSpanTextView;

public class TextBindingImpl extends ItemCommentBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = null;
   private long mDirtyFlags;

   public TextBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
      this(component, view, mapBindings(component, view, 1, sIncludes, sViewsWithIds));
   }

   private TextBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, 0, (EmoticonSpanTextView)bindings[0]);
      // Starts with every bit set; the invalidateAll call just below replaces this with 4.
      this.mDirtyFlags = -1L;
      this.contentView.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      ArticleItemBase currentTextModel = this.item;
      long textDirty = dirtyFlags & 6L;
      // A null item clears the text. Example: bits 2 give a nonzero result for mask 6, so the
      // item's spanned content, or null, is set.
      Spanned spanned = textDirty != 0L && currentTextModel != null ? currentTextModel.getSpannedContent() : null;
      if (textDirty != 0L) {
         TextViewBindingAdapter.setText(this.contentView, spanned);
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean handled = true;
      if (BR4.presenter == variableId) {
         this.setPresenter((AiAssistViewModel)variable);
      } else {
         if (BR4.item != variableId) {
            handled = false;
            return handled;
         }

         this.setTextModel((ArticleItemBase)variable);
      }

      return handled;
   }

   public void setTextModel(@Nullable ArticleItemBase textModel) {
      this.item = textModel;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(BR4.item);
      super.requestRebind();
   }

   public void setPresenter(@Nullable AiAssistViewModel presenter) {
      // Marks no dirty bit; executeBindings does not read this value, so no rebind follows.
      this.aiAssistViewModel = presenter;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      return changed;
   }
}
