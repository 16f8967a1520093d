package com.oplus.statistics.eap;

/**
 * Upload result; its setters keep no state.
 */
public class FileUploadResponse {
    public void setCode(int code) {

    }

    public void setMessage(String message) {

    }

    public void setRequest(FileUploadRequest request) {

    }
}
