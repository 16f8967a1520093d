/*
 * Declares one method taking a PollPostFragment and returning nothing.
 */
package com.dalreren.perftest;

import com.oplus.community.publisher.ui.fragment.thread.PollPostFragment;

public interface PollPostFragmentInjector {  
  public abstract void injectPollPostFragment(PollPostFragment paramPollPostFragment);
}
