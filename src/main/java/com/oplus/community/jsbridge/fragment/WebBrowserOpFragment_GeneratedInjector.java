/*
 * Declares the single method that injects dependencies into a WebBrowserOpFragment.
 */
package com.oplus.community.jsbridge.fragment;

public interface WebBrowserOpFragment_GeneratedInjector {
  void injectWebBrowserOpFragment(WebBrowserOpFragment webBrowserOpFragment);
}
