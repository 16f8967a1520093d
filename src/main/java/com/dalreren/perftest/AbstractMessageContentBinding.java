package com.dalreren.perftest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.ui.widget.AvatarLayout;
import com.oplus.community.social.widget.ChatImageView;

/**
 * Binding of layout layout_item_chat_img_other (a picture from the other user of the chat), in the
 * form the data-binding compiler generates: the bound views and the row's {@link ChatItem}.
 */
public abstract class AbstractMessageContentBinding extends ViewDataBinding {
  @NonNull
  public final ChatImageView messageImage;

  @NonNull
  public final ConstraintLayout messageContent;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final AvatarLayout avatarLayout;

  @Bindable
  protected ChatItem item;

  protected AbstractMessageContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChatImageView messageImage, ConstraintLayout messageContent, TextView contentText,
      AvatarLayout avatarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageImage = messageImage;
    this.messageContent = messageContent;
    this.contentText = contentText;
    this.avatarLayout = avatarLayout;
  }

  public abstract void setItem(@Nullable ChatItem item);

  @Nullable
  public ChatItem getItem() {
    return item;
  }
}
