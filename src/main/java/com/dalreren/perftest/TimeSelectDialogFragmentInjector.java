/*
 * Declares one method, injectTimeSelectDialogFragment, which receives a TimeSelectDialogFragment
 * to act on.
 */
package com.dalreren.perftest;

import com.oplus.community.publisher.ui.dialog.TimeSelectDialogFragment;

public interface TimeSelectDialogFragmentInjector {
    void injectTimeSelectDialogFragment(TimeSelectDialogFragment arg0);
}
