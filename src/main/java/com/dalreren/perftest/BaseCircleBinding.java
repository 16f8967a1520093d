/*
 * Abstract data-binding base for a layout that shows a circle request with an avatar, a status
 * text, and join and cancel loading buttons. The circle and a click listener are bindable
 * variables kept here. Only setClickListener is declared for subclasses, so this class gives the
 * circle field no setter. The constructor fixes the four views once.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.button.COUILoadingButton;
import com.oplus.community.circle.entity.CircleRequest;

public abstract class BaseCircleBinding extends ViewDataBinding {
  @Bindable
  protected CircleRequest circle;
  @Bindable
  protected View.OnClickListener clickListener;
  @NonNull
  public final ImageFilterView avatarImage;
  @NonNull
  public final COUILoadingButton cancelButton;
  @NonNull
  public final COUILoadingButton joinButton;
  @NonNull
  public final TextView statusText;

  protected BaseCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      COUILoadingButton joinButton, COUILoadingButton cancelButton, TextView statusText,
      ImageFilterView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.joinButton = joinButton;
    this.cancelButton = cancelButton;
    this.statusText = statusText;
    this.avatarImage = avatarImage;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
