/*
 * A Runnable that, when run, submits its stored request with its context through
 * FileUploadRequestHandler; both fields must be set before it runs.
 */
package com.oplus.statistics.eap;

import android.content.Context;

final class OplusFileUpload$1 implements Runnable {
  Context context;

  FileUploadRequest request;

  @Override
  public void run() {
    FileUploadRequestHandler.submitRequest(this.context, this.request);
  }
}
