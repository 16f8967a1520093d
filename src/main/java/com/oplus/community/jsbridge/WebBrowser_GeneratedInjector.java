/*
 * Declares the one call that injects a WebBrowser's dependencies.
 */
package com.oplus.community.jsbridge;

public interface WebBrowser_GeneratedInjector {
  void injectWebBrowser(WebBrowser webBrowser);
}
