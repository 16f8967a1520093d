/*
 * Binds an ImageItem and an ImageClickHandler to a single FrameLayout so that clicking the frame
 * passes the item's cover info to the handler. Each setter stores its value, sets a dirty bit and
 * requests a rebind. executeBindings takes and clears the bits under the lock and attaches the
 * click listener only when the full-invalidation bit is present. The listener reads the current
 * handler and item at click time, so later setter calls need no rebinding.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ClickableFrameBinding extends ImageFrameBinding implements ClickHandler4.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEW_IDS = null;

  @NonNull
  private final FrameLayout container;

  @Nullable
  private final View.OnClickListener clickListener;

  /**
   * Bits: 0x1 click handler, 0x2 item model, 0x4 full invalidation. The field starts with every
   * bit set, and the constructor narrows it to 0x4 through invalidateAll.
   */
  private long dirtyFlags = -1L;

  public ClickableFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_IDS));
  }

  private ClickableFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.container = (FrameLayout)bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    // The listener is built once, with this binding as its callback and source id 1, and kept for
    // the binding's lifetime.
    this.clickListener = new ClickHandler4(this, 1);
    invalidateAll();
  }

  public void setItemModel(@Nullable ImageItem itemModel) {
    this.itemModel = itemModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.itemModel);
    super.requestRebind();
  }

  public void setClickHandler(@Nullable ImageClickHandler clickHandler) {
    this.clickHandler = clickHandler;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.clickHandler);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Example: after construction the flags are 0x4, so the listener is set. A later
    // setClickHandler leaves 0x1, and 0x1 & 0x4 is 0, so nothing is reattached.
    if ((dirtyFlags & 0x4L) != 0) {
      this.container.setOnClickListener(this.clickListener);
    }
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
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.clickHandler == variableId) {
      setClickHandler((ImageClickHandler) variable);
    }
    else if (BR.itemModel == variableId) {
      setItemModel((ImageItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    ImageClickHandler clickHandler = this.clickHandler;
    ImageItem itemModel = this.itemModel;
    // Both must be non-null; otherwise the click is silently dropped.
    if (clickHandler != null && itemModel != null) {
      clickHandler.click(itemModel.getCoverInfo());
    }
  }
}
