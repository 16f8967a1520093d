/*
 * Binds a card layout holding one AppCompatTextView. There are no variables, so the only work a
 * pass does is apply the regular sans font to the text view. That happens on the first bind and
 * after each invalidateAll. The constructor maps two slots: the card at 0 and the text view at 1.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.font.OnePlusFont;

public class RegularTextCardBinding extends RegularTextCardBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewIds = null;
  // views
  @NonNull
  private final CardView cardView;

  private long dirtyFlags = -1L;

  public RegularTextCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
  }

  private RegularTextCardBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (AppCompatTextView) bindings[1]);
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag used, and executeBindings applies the font only while it is set.
        dirtyFlags = 0x1L;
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
    // Returns true for every id without storing anything, since the layout has no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlagsLocal = 0;
    synchronized(this) {
        // Copy and clear under the lock, so a concurrent invalidateAll is not lost.
        dirtyFlagsLocal = dirtyFlags;
        dirtyFlags = 0;
    }
    // The constructor's invalidateAll sets 0x1, so the first pass applies the font. A later pass
    // with no new invalidateAll sees 0 and skips it.
    if ((dirtyFlagsLocal & 0x1L) != 0) {
      FontHelper.setFont(this.textView, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
    }
  }
}
