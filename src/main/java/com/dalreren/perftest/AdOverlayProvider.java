package com.dalreren.perftest;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Provides the container and descriptions for views that overlay ad playback.
 */
public interface AdOverlayProvider {
  /** Returns the {@code ViewGroup} used for ad overlays. */
  @Nullable
  ViewGroup getAdViewGroup();

  /** Returns the ad overlay infos; empty by default. */
  default List<ViewInfo> getAdOverlayInfos() {
    return ImmutableList.of();
  }
}
