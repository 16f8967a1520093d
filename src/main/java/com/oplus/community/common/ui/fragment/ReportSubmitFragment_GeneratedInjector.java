package com.oplus.community.common.ui.fragment;

/**
 * Hilt_ReportSubmitFragment casts generatedComponent() to this type and calls
 * injectReportSubmitFragment on it.
 */
public interface ReportSubmitFragment_GeneratedInjector {
  void injectReportSubmitFragment(ReportSubmitFragment reportSubmitFragment);
}
