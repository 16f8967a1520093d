/*
 * Sends upload requests to an external service by explicit intent and routes the finish result
 * back to the caller. submitRequest first parks any request that has a callback in a static map,
 * then starts the service. FileUploadReceiver later calls onUploadFinished, which removes the
 * matching entry and invokes its callback. The pending map is static state shared by all callers
 * and is kept in a ConcurrentHashMap.
 */
package com.oplus.statistics.eap;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.oplus.statistics.util.ApkInfoUtil;
import com.oplus.statistics.util.LogUtil;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentHashMap;

public class FileUploadRequestHandler {

    /**
     * The target package and class names are stored Base64-encoded and decoded once, when the
     * class loads.
     */
    private static final String servicePackage = new String(Base64.decode("Y29tLm5lYXJtZS5zdGF0aXN0aWNzLnJvbQ==",
            Base64.DEFAULT), StandardCharsets.UTF_8);
    private static final String serviceName = new String(Base64.decode("Y29tLm5lYXJtZS5zdGF0aXN0aWNzLnJvbS5zZXJ2aWNlLkZpbGVVcGxvYWRTZXJ2aWNl",
            Base64.DEFAULT), StandardCharsets.UTF_8);

    // Requests with a callback, waiting for the upload finish broadcast
    private static ConcurrentHashMap<String, FileUploadRequest> pendingRequests = new ConcurrentHashMap<>(1024);

    static void submitRequest(Context context, FileUploadRequest request) {
        if (request.getCallback() != null) {
            // The key is the task id followed by the request body, e.g. "t1" and "/a.log" give
            // "t1/a.log"; a later request with the same pair replaces the earlier one.
            String key = request.getTaskId() + request.getRequestBody();
            if (!TextUtils.isEmpty(key)) {
                pendingRequests.put(key, request);
            }
        }
        // The service is started whether or not a callback was registered.
        startUploadService(context, request);
    }

    private static void startUploadService(@NonNull Context context, @NonNull FileUploadRequest request) {
        Intent intent = new Intent();
        // The explicit component means only that service receives the intent.
        intent.setComponent(new ComponentName(servicePackage, serviceName));
        intent.setAction("oplus.intent.action.DCS_FILE_UPLOAD");
        LogUtil.info("FileUploadRequestHandle", () -> "serviceName=" + serviceName + ", request=" + request);

        intent.putExtra("taskId", request.getTaskId());
        intent.putExtra("taskType", request.getType());
        intent.putExtra("requestBody", request.getRequestBody());
        intent.putExtra("priority", request.getPriority());
        intent.putExtra("isAutoClean", request.isAutoClean());
        // taskSource carries ApkInfoUtil's source name for this context.
        intent.putExtra("taskSource", ApkInfoUtil.getSourceName(context));
        context.startService(intent);
    }

    static void onUploadFinished(String taskId, String filePath, int code, String msg) {
        // Looks up by task id plus file path, so a request matches only if it was submitted with
        // that path as its body. For example, "t1" with "/a.log" finds "t1/a.log". Removing the
        // entry means each callback runs at most once.
        FileUploadRequest request = pendingRequests.remove(taskId + filePath);
        // Unknown or already-handled finishes are logged and ignored.
        if (request == null) {
            LogUtil.warn("FileUploadRequestHandle", () -> "file upload callback failed. No request for filePath=" + filePath);
            return;
        }

        FileUploadResponse response = new FileUploadResponse();
        response.setRequest(request);
        response.setCode(code);
        response.setMessage(msg);
        if (request.getCallback() != null) {
            request.getCallback().onUploadResult(response);
        }
    }
}
