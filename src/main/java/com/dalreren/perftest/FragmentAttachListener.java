package com.dalreren.perftest;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Callback interface for {@link Fragment}s attaching to a {@link FragmentManager}.
 */
public interface FragmentAttachListener {
  /**
   * Called when a {@link Fragment} attaches to a {@link FragmentManager}.
   *
   * @param manager Fragment's manager.
   * @param fragment the attached Fragment.
   */
  @MainThread
  void onAttachFragment(@NonNull FragmentManager manager,
                        @NonNull Fragment fragment);
}
