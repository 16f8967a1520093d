/*
 * Value object for one upload job: task id, request body, auto-clean flag, priority, type and an
 * optional callback. FileUploadRequestHandler reads it to fill the service intent and to decide
 * whether to keep it pending for a result.
 */
package com.oplus.statistics.eap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FileUploadRequest {
    private String taskId;
    private String requestBody;
    private boolean isAutoClean;
    /**
     * When this is non-null, the handler keeps the request in its pending map until a matching
     * finish arrives.
     */
    private IFileUploadCallback callback;
    private int priority;
    private int type;

    public int getType() {
        return type;
    }

    public int getPriority() {
        return priority;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public String getTaskId() {
        return taskId;
    }

    public IFileUploadCallback getCallback() {
        return callback;
    }

    public boolean isAutoClean() {
        return isAutoClean;
    }

    /**
     * Source-retention marker annotations; they are dropped at compile time and add no runtime
     * checks.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PriorityType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestType {
    }

    public interface Type {
    }

    @Override
    public String toString() {
        // Includes the callback's own toString; the handler logs this text when it starts the
        // service.
        return "FileUploadRequest{" +
                "taskId='" + taskId + '\'' +
                ", requestBody='" + requestBody + '\'' +
                ", isAutoClean=" + isAutoClean +
                ", callback=" + callback +
                ", priority=" + priority +
                ", type=" + type +
                '}';
    }

    public interface Priority {
    }
}
