/*
 * Listens for the upload-finished broadcast, reads the task id, file path, message and result code
 * from its extras, and hands them to FileUploadRequestHandler so a waiting callback can be run.
 */
package com.oplus.statistics.eap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.oplus.statistics.util.IntentUtils;

public class FileUploadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("oplus.intent.action.EAP_FILE_UPLOAD_FINISH".equals(intent.getAction())) {
            String filePath = IntentUtils.getStringExtra(intent, "filePath");
            String taskId = IntentUtils.getStringExtra(intent, "taskId");
            String msg = IntentUtils.getStringExtra(intent, "msg");
            // Passes 0 as the default for a missing code extra.
            int code = IntentUtils.getIntExtra(intent, "code", 0);
            // A finish with no file path is dropped, since the pending request is looked up by
            // task id plus path.
            if (!TextUtils.isEmpty(filePath)) {
                FileUploadRequestHandler.onUploadFinished(taskId, filePath, code, msg);
            }
        }
    }
}
