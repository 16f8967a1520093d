package com.oplus.community.screens;

/**
 * Injector of TransferLoginActivity, in the form Hilt generates it; the activity component implements it.
 */
public interface TransferLoginActivity_GeneratedInjector {
  void injectTransferLoginActivity(TransferLoginActivity activity);
}
