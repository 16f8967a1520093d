/*
 * Abstract binding base for a member row. A subclass passes in four views, which are kept as
 * public final fields, and two bindable fields, member and expanded, are left for subclasses to
 * set.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.circle.entity.Member;
import com.oplus.community.common.ui.widget.AvatarLayout;

public abstract class MemberItemBinding extends ViewDataBinding {

  // views
  @NonNull
  public final TextView descriptionView;
  @NonNull
  public final AvatarLayout avatarView;
  @NonNull
  public final TextView nameView;
  @NonNull
  public final TextView titleView;
  // variables
  @Bindable
  protected Member member;
  @Bindable
  protected boolean expanded;

  protected MemberItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView descriptionView, AvatarLayout avatarView, TextView nameView, TextView titleView
  ) {
    // _localFieldCount is the number of observable fields the base class tracks for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionView = descriptionView;
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.titleView = titleView;
  }
}
