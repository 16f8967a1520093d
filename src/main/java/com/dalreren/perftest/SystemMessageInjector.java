/*
 * Single-method contract that receives a SystemMessageFragment instance.
 */
package com.dalreren.perftest;

import com.oplus.community.social.fragment.SystemMessageFragment;

public interface SystemMessageInjector {
    void injectSystemMessageFragment(SystemMessageFragment fragment);
}
