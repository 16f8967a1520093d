/*
 * Declares the hook that injects dependencies into a ReportSubmitFragment.
 */
package com.dalreren.perftest;

import com.oplus.community.common.ui.fragment.ReportSubmitFragment;

public interface ReportSubmitInjector {
    void injectReportSubmitFragment(ReportSubmitFragment reportSubmitFragment);
}
