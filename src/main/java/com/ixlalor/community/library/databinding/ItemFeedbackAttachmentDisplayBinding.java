/*
 * Declares a binding for an attachment display item that exposes an ImageItem view and keeps a
 * DisplayAttachment as a bindable property. The property is set through the abstract setAttachment
 * that subclasses implement.
 */
package com.ixlalor.community.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.community.library.feedback.entity.elements.DisplayAttachment;
import com.ixlalor.community.library.widget.ImageItem;

public abstract class ItemFeedbackAttachmentDisplayBinding extends ViewDataBinding {
  @NonNull
  public final ImageItem imageItem;

  @Bindable
  protected DisplayAttachment attachment;

  protected ItemFeedbackAttachmentDisplayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageItem imageItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageItem = imageItem;
  }

  public abstract void setAttachment(@Nullable DisplayAttachment attachment);
}
