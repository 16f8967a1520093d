package com.dalreren.perftest;

import com.oplus.community.circle.ui.fragment.AddLinkFragment;

/**
 * <p>The injector of AddLinkFragment.</p>
 */
public interface AddLinkFragmentInjector {
    /**
     * <p>Injects dependencies into AddLinkFragment.</p>
     *
     * @param fragment AddLinkFragment
     */
    void injectAddLinkFragment(AddLinkFragment fragment);
}
