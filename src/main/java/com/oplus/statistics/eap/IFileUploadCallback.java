/*
 * Supplied by a caller to receive the result once the finish broadcast for its request is handled.
 */
package com.oplus.statistics.eap;

public interface IFileUploadCallback {
    void onUploadResult(FileUploadResponse response);
}
