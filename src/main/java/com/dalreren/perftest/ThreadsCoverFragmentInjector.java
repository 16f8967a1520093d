/*
 * Declares one method that takes a ThreadsCoverFragment for implementers to inject into.
 */
package com.dalreren.perftest;

import com.oplus.community.publisher.ui.fragment.cover.ThreadsCoverFragment;

public interface ThreadsCoverFragmentInjector {
    void injectThreadsCoverFragment(ThreadsCoverFragment fragment);
}
