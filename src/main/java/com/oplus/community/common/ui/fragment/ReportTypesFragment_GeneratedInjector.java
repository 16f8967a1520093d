package com.oplus.community.common.ui.fragment;

/**
 * Hilt_ReportTypesFragment casts generatedComponent() to this type and calls
 * injectReportTypesFragment on it.
 */
public interface ReportTypesFragment_GeneratedInjector {
  void injectReportTypesFragment(ReportTypesFragment reportTypesFragment);
}
