/*
 * One-method contract for injecting into a given ReportTypesFragment instance.
 */
package com.dalreren.perftest;

import com.oplus.community.common.ui.fragment.ReportTypesFragment;

public interface ReportTypesFragmentInjector {
    void injectReportTypesFragment(ReportTypesFragment reportTypesFragment);
}
