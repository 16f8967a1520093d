/*
 * Binds an AddAttachment to the item's image view through a click listener that forwards clicks to
 * the attachment's onAddClick. setAttachment, called directly or through setVariable, stores the
 * value, sets bit 0x1, notifies observers and requests a rebind; invalidateAll sets bit 0x2
 * instead. executeBindings takes and clears the flags, then reassigns the listener when either bit
 * is set, reusing one OnClickListenerImpl instance.
 */
package com.ixlalor.community.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.community.library.BR;
import com.ixlalor.community.library.feedback.entity.elements.AddAttachment;

public class ItemFeedbackAttachmentAddBindingImpl extends ItemFeedbackAttachmentAddBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIds = null;

  private long dirtyFlags = -1L;

  private OnClickListenerImpl clickListener;

  public ItemFeedbackAttachmentAddBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIds));
  }

  private ItemFeedbackAttachmentAddBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[0]
        );
    this.imageView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.attachment is accepted; any other id leaves state untouched and returns false.
    boolean variableSet = true;
    if (BR.attachment == variableId) {
      setAttachment((AddAttachment) variable);
    }
    else  {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int index, Object localFieldObject, int fieldId)
   {
    return false;
  }

  @Override
  public void setAttachment(@Nullable AddAttachment attachment) {
    this.attachment = attachment;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.attachment);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and reset under the lock. A setAttachment that arrives during the
    // rebind therefore sets a fresh bit and requests another pass.
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    AddAttachment attachment = this.attachment;
    OnClickListenerImpl attachmentOnAddClickAndroidViewViewOnClickListener = null;
    // The 0x3 mask covers both the attachment bit and the invalidate bit. For example, flags of
    // 0x2 after invalidateAll give 0x2, so the listener is set even if the attachment never
    // changed.
    long attachmentIsPickType = dirtyFlags & 0x3L;
    if (attachmentIsPickType != 0) {
      // A null attachment leaves the listener null, so the image view's click listener is cleared.
      if (attachment != null) {
        if (clickListener == null) {
          clickListener = new OnClickListenerImpl();
        }
        // For a non-null value, the listener's setAttachment returns the listener itself, so one
        // instance serves every rebind.
        attachmentOnAddClickAndroidViewViewOnClickListener = clickListener.setAttachment(attachment);
      }
    }
    if (attachmentIsPickType != 0) {
      this.imageView.setOnClickListener(attachmentOnAddClickAndroidViewViewOnClickListener);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0)
        {
          return true;
        }
        return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 0x2, which the 0x3 mask in executeBindings picks up. Because this is an
        // assignment, it also replaces any pending 0x1 bit.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  public static class OnClickListenerImpl implements View.OnClickListener{
    private AddAttachment attachment;

    @Override
    public void onClick(View arg0) {
      attachment.onAddClick(arg0);
    }

    public OnClickListenerImpl setAttachment(AddAttachment attachment) {
      this.attachment = attachment;
      return attachment == null ? null : this;
    }
  }
}
