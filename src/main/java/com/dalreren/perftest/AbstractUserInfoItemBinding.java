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
 * Binding of layout layout_item_chat_normal_mine (a text this user sent in the chat), in the form
 * the data-binding compiler generates: the bound views and the row's {@link ChatItem}.
 */
public abstract class AbstractUserInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageText;

  @NonNull
  public final ConstraintLayout messageContent;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final AvatarLayout avatar;

  @Bindable
  protected ChatItem item;

  protected AbstractUserInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageText, ConstraintLayout messageContent, TextView timeView, AvatarLayout avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
    this.messageContent = messageContent;
    this.timeView = timeView;
    this.avatar = avatar;
  }

  public abstract void setItem(@Nullable ChatItem item);

  @Nullable
  public ChatItem getItem() {
    return item;
  }
}
