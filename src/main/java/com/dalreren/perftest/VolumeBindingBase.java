package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.ui.widget.VolumeView;

/**
 * Base binding of layout/layout_volume_view (a merge of two icons), in the form the data-binding compiler
 * generates; {@link VolumeBinding} is its implementation.
 */
public abstract class VolumeBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final ImageView iconEnd;

  protected int mVolumeState;

  @Nullable
  protected VolumeView mVolume;

  protected VolumeBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView iconStart,
      ImageView iconEnd) {
    super(bindingComponent, root, localFieldCount);
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
  }

  public abstract void setVolumeState(int volumeState);

  public int getVolumeState() {
    return mVolumeState;
  }

  public abstract void setVolume(@Nullable VolumeView volume);

  @Nullable
  public VolumeView getVolume() {
    return mVolume;
  }

  @NonNull
  public static VolumeBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VolumeBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VolumeBindingBase>inflateInternal(inflater,
        com.oplus.community.common.ui.R.layout.layout_volume_view, root, attachToRoot, component);
  }
}
