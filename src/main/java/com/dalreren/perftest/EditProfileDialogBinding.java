/*
 * Exposes the views of an edit-profile dialog layout as final fields: root container, avatar,
 * nickname, signature, text input, save and cancel. Subclasses supply these views through the
 * protected constructor. inflate delegates to inflateWithComponent using DataBindingUtil's default
 * component. inflateWithComponent inflates R.layout.dialog_edit_profile_layout and casts the
 * result to this type.
 */
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.edittext.COUIEditText;
import com.oplus.community.profile.R;

public abstract class EditProfileDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView signatureText;

  @NonNull
  public final COUIEditText editInput;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView cancelText;

  /**
   * Each view is assigned exactly once. The first three parameters go unchanged to
   * ViewDataBinding.
   */
  protected EditProfileDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView avatarImage, TextView nicknameText,
      TextView signatureText, COUIEditText editInput, TextView saveText, TextView cancelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.nicknameText = nicknameText;
    this.signatureText = signatureText;
    this.editInput = editInput;
    this.saveText = saveText;
    this.cancelText = cancelText;
  }

  @NonNull
  public static EditProfileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so callers need not pass one.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditProfileDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the inflated layout is bound to this class. Otherwise Java throws
        // ClassCastException.
        return (EditProfileDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_edit_profile_layout, root, attachToRoot, component);
  }
}
