/*
 * Binds a single TextView to a string resource id. setTextResId stores the id, sets bit 0x1,
 * notifies observers and schedules a rebind, and executeBindings then resolves the string through
 * the root's Context and sets it. invalidateAll sets bit 0x2, so a full rebind also resolves the
 * text. Every dirty-flag update, including the copy-and-clear in executeBindings, holds the
 * instance lock.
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

public class TextResBinding extends TextBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final TextView textView;

  /**
   * With no id map, the only slot is the root itself, and the root is the TextView.
   */
  public TextResBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public void setTextResId(@Nullable Integer textResId) {
    this.mTextResId = textResId;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.textResId);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copying and then zeroing under the lock means a setter that runs during the rebind sets its
    // bit for the next pass, so the change is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Integer textResId = this.mTextResId;
    java.lang.String textResString = null;

    // Mask 0x3 covers both the variable bit and the full-rebind bit. For example, right after
    // construction only 0x2 is set, and 0x2 & 0x3 = 0x2, so the text is still resolved.
    long dataBindingOnChange = dirtyFlags & 0x3L;
    if (dataBindingOnChange != 0) {
      // safeUnbox turns a null id into 0, and that value is then passed to getString.
      int textResIdSafeUnbox = ViewDataBinding.safeUnbox(textResId);
      android.content.Context textViewContext = getRoot().getContext();
      textResString = textViewContext.getString(textResIdSafeUnbox);
    }
    if (dataBindingOnChange != 0) {
      TextViewBindingAdapter.setText(this.textView, textResString);
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;

  private TextResBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.textView = (TextView) bindings[0];
    this.textView.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags with 0x2 rather than ORing, which drops any pending 0x1; the 0x3 mask
      // still fires, so the text is resolved anyway.
      dirtyFlags = 0x2L;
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
    // Only BR.textResId is accepted. Any other id returns false and leaves the binding unchanged.
    if (BR.textResId == variableId) {
      setTextResId((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
