package com.dalreren.perftest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.ui.widget.AvatarLayout;

/**
 * Binding of layout layout_item_chat_normal_other (a text from the other user of the chat), in the
 * form the data-binding compiler generates: the bound views and the row's {@link ChatItem}.
 */
public abstract class BaseMessageItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageText;

  @NonNull
  public final ConstraintLayout messageContent;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final AvatarLayout avatarLayout;

  @Bindable
  protected ChatItem userItem;

  protected BaseMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageText, ConstraintLayout messageContent, TextView descriptionText,
      AvatarLayout avatarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
    this.messageContent = messageContent;
    this.descriptionText = descriptionText;
    this.avatarLayout = avatarLayout;
  }

  public abstract void setUserItem(@Nullable ChatItem userItem);

  @Nullable
  public ChatItem getUserItem() {
    return userItem;
  }
}
