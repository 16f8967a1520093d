/*
 * Declares the single method that performs injection into a WebBrowserFragment.
 */
package com.ixlalor.community.jsbridge.fragment;

public interface WebBrowserFragment_GeneratedInjector {
  void injectWebBrowserFragment(WebBrowserFragment webBrowserFragment);
}
