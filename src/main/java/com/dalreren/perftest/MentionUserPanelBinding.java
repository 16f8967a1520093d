package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_mention_user_panel (the panel whose root holds the mention screen),
 * in the form the data-binding compiler generates: the root only, no variables. The mapper
 * creates its implementation, FragmentMentionUserPanelBinding.
 */
public abstract class MentionUserPanelBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  protected MentionUserPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static MentionUserPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<MentionUserPanelBinding>inflateInternal(inflater, com.oplus.community.circle.R.layout.fragment_mention_user_panel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static MentionUserPanelBinding bind(@NonNull View view) {
    return (MentionUserPanelBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.oplus.community.circle.R.layout.fragment_mention_user_panel);
  }
}
