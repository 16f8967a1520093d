package com.oplus.community.publisher.ui.fragment;

import com.oplus.community.publisher.ui.fragment.thread.PollPostFragment;

/**
 * Hilt_PollPostFragment casts generatedComponent() to this type and calls
 * injectPollPostFragment on it.
 */
public interface PollPostFragment_GeneratedInjector {
  void injectPollPostFragment(PollPostFragment pollPostFragment);
}
