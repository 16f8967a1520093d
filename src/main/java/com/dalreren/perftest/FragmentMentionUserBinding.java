package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_mention_user (the mention screen's search bar over the user lists),
 * in the form the data-binding compiler generates: the views with an id, no variables. The mapper
 * creates its implementation, SearchBarBinding.
 */
public abstract class FragmentMentionUserBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMentionUserContainer;

  @NonNull
  public final FrameLayout flUserListContainer;

  @NonNull
  public final ImageView quickDelete;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final View vDivider;

  protected FragmentMentionUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMentionUserContainer, FrameLayout flUserListContainer, ImageView quickDelete,
      EditText searchView, TextView title, TextView cancelView, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMentionUserContainer = clMentionUserContainer;
    this.flUserListContainer = flUserListContainer;
    this.quickDelete = quickDelete;
    this.searchView = searchView;
    this.title = title;
    this.cancelView = cancelView;
    this.vDivider = vDivider;
  }

  @NonNull
  public static FragmentMentionUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentMentionUserBinding>inflateInternal(inflater, com.oplus.community.circle.R.layout.fragment_mention_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMentionUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMentionUserBinding bind(@NonNull View view) {
    return (FragmentMentionUserBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.oplus.community.circle.R.layout.fragment_mention_user);
  }
}
