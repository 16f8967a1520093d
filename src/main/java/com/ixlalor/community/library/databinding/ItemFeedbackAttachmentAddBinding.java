/*
 * Declares a binding for an attachment-add item that exposes its image view and holds an
 * AddAttachment as a bindable property. Subclasses store the value and refresh the view through
 * setAttachment.
 */
package com.ixlalor.community.library.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.community.library.feedback.entity.elements.AddAttachment;

public abstract class ItemFeedbackAttachmentAddBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @Bindable
  protected AddAttachment attachment;

  protected ItemFeedbackAttachmentAddBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public abstract void setAttachment(@Nullable AddAttachment attachment);
}
