/*
 * Declares one method that receives a ReportFragment; implementations define the work.
 */
package com.dalreren.perftest;

import com.oplus.community.common.ui.fragment.ReportFragment;

public interface ReportFragmentInjector {

    void injectReportFragment(ReportFragment reportFragment);
}
