/*
 * Base for the data binding of a message list item. It holds the item's views as final fields,
 * which a subclass constructor supplies in the order of the parameter list. It also declares four
 * bindable inputs: a date-format helper, the message, a timestamp and a view model. Only setInfo
 * is abstract, so a subclass must implement it, while the other inputs are protected fields that
 * subclass code assigns.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.ui.widget.AvatarLayout;
import com.oplus.community.common.ui.widget.RoundConstraintLayout;
import com.oplus.community.social.entity.SocialMessage;
import com.oplus.community.social.viewmodel.MessageViewModel;

public abstract class MessageItemBindingBase extends ViewDataBinding{
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final RoundConstraintLayout roundLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final AvatarLayout avatarLayout;

  @Bindable
  protected DateFormats info;

  @Bindable
  protected SocialMessage message;

  @Bindable
  protected long timestamp;

  @Bindable
  protected MessageViewModel viewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its observed-field tables from
   * it. It must equal the number of observable fields the subclass tracks.
   */
  protected MessageItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, TextView nameText, ConstraintLayout contentLayout, TextView timeText,
      RoundConstraintLayout roundLayout, TextView contentText, ImageView avatarImage,
      TextView countText, AvatarLayout avatarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.nameText = nameText;
    this.contentLayout = contentLayout;
    this.timeText = timeText;
    this.roundLayout = roundLayout;
    this.contentText = contentText;
    this.avatarImage = avatarImage;
    this.countText = countText;
    this.avatarLayout = avatarLayout;
  }

  public abstract void setInfo(@Nullable DateFormats info);

}
