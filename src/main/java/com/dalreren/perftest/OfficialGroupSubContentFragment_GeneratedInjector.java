package com.dalreren.perftest;

/**
 * OfficialGroupFragmentBase casts generatedComponent() to this type and calls
 * injectOfficialGroupSubContentFragment on it.
 */
public interface OfficialGroupSubContentFragment_GeneratedInjector {
  void injectOfficialGroupSubContentFragment(OfficialGroupSubContentFragment officialGroupSubContentFragment);
}
