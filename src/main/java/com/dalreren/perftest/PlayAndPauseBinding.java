package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of layout/layout_play_and_pause_view (a merge of the play and the pause icon), in the form the
 * data-binding compiler generates; {@link LayoutPlayAndPauseViewBinding} is its implementation.
 */
public abstract class PlayAndPauseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconPlay;

  @NonNull
  public final ImageView iconPause;

  @Nullable
  protected ObservableInt mPlayState;

  protected PlayAndPauseBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconPlay,
      ImageView iconPause) {
    super(bindingComponent, root, localFieldCount);
    this.iconPlay = iconPlay;
    this.iconPause = iconPause;
  }

  public abstract void setPlayState(@Nullable ObservableInt playState);

  @Nullable
  public ObservableInt getPlayState() {
    return mPlayState;
  }

  @NonNull
  public static PlayAndPauseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<PlayAndPauseBinding>inflateInternal(inflater,
        com.oplus.community.common.ui.R.layout.layout_play_and_pause_view, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
