/*
 * Reacts to the broadcast that marks a finished log recording. It first maps the reported file to
 * its stored FeedbackLogInfo record, through an asynchronous database query keyed by the path
 * without its extension. In every case the log notification is then cancelled through
 * LogFinishReceiverService. A record with a log message is handed off for upload, either as a
 * scheduled background job or as a foreground upload service. A record with only a log source is
 * closed out as a stopped recording. Each path writes the file's length and path back into the
 * record, except the one that deletes the record.
 */
package net.ixlalor.forums.receiver;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.ixlalor.community.feedback.entity.FeedbackLogInfo;
import com.ixlalor.community.library.feedback.db.FeedbackDataBaseHelper;

import io.galvafen.library.core.event.BusProvider;

import kotlin.Unit;

import net.ixlalor.forums.CommunityApplication;
import net.ixlalor.forums.event.StopRecordLogEvent;
import net.ixlalor.forums.service.LogFinishReceiverService;
import net.ixlalor.forums.service.UploadFeedbackLogBackgroundService;
import net.ixlalor.forums.service.UploadFeedbackLogService;
import net.ixlalor.forums.util.FeedbackNotificationUtil;
import net.ixlalor.forums.util.FileUtil;

public class UserFeedbackReceiverEx extends BroadcastReceiver {

    private static final String logTag = UserFeedbackReceiverEx.class.getSimpleName();

    /**
     * On Android O and later a service started from the background must be started as a foreground
     * service.
     */
    private void cancelLogNotification(Context context) {
        Intent intent = new Intent(context, LogFinishReceiverService.class);
        intent.setAction("com.ixlalor.bbs.CANCEL_LOG_NOTIFICATION");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Returns Unit because it serves as the Kotlin callback of queryByLogPath. A record with both
     * message and source empty gets only the cancellation.
     */
    private Unit onLogInfoLoaded(Context context, String logPath, FeedbackLogInfo logInfo) {
        if (logInfo == null) {
            cancelLogNotification(context);
            return Unit.INSTANCE;
        } else {
            cancelLogNotification(context);
            if (!TextUtils.isEmpty(logInfo.getLogMessage())) {
                uploadLog(context, logPath, logInfo);
            } else if (!TextUtils.isEmpty(logInfo.getLogSource())) {
                handleStopRecord(logPath, logInfo);
            }
        }
        return Unit.INSTANCE;
    }

    private void uploadLog(Context context, String logPath, FeedbackLogInfo logInfo) {
        FeedbackDataBaseHelper dataBaseHelper = FeedbackDataBaseHelper.getInstance(CommunityApplication.Companion.getContext());
        // Status "1" defers the upload to the job scheduler and status "0" starts it immediately;
        // any other status does nothing.
        if ("1".equals(logInfo.getStatus())) {
            Log.e("CommonLogTool ", "stopService : 1");
            // The log level field is reused to hold the file size as text, for example a 2048-byte
            // file stores "2048".
            logInfo.setLogLevel(String.valueOf(FileUtil.getFileLength(logPath)));
            logInfo.setLogPath(logPath);
            logInfo.setLogIndex(0);
            dataBaseHelper.update(logInfo);
            ComponentName jobService = new ComponentName(context, UploadFeedbackLogBackgroundService.class);
            // The log type doubles as the job id, so it must parse as an integer. Scheduling with
            // an id that is already pending replaces that job.
            JobInfo.Builder jobInfo = new JobInfo.Builder(Integer.parseInt(logInfo.getLogType()), jobService);
            jobInfo.setMinimumLatency(0);
            // Retries start after 30 seconds, and the job waits for an unmetered network.
            jobInfo.setBackoffCriteria(30 * 1000, 0);
            jobInfo.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED);
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(jobInfo.build());
        } else if ("0".equals(logInfo.getStatus())) {
            Log.e("CommonLogTool ", "stopService : 0");
            logInfo.setLogLevel(String.valueOf(FileUtil.getFileLength(logPath)));
            logInfo.setLogPath(logPath);
            // The log type is copied into the extra field, which is then parsed as the upload
            // notification id.
            logInfo.setLogExtra(logInfo.getLogType());
            logInfo.setLogIndex(0);
            dataBaseHelper.update(logInfo);
            Intent intent = new Intent(context, UploadFeedbackLogService.class);
            intent.putExtra("key_type", 1);
            intent.putExtra("key_upload_notification_id", Integer.parseInt(logInfo.getLogExtra()));
            // On O and later the foreground service receives a progress range of 0 to the file
            // size. Earlier versions show the progress notification here instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra("key_initial_progress", 0L);
                intent.putExtra("key_max_progress", Long.parseLong(logInfo.getLogLevel()));
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
                FeedbackNotificationUtil.showUploadByteProgressNotification(context, Integer.parseInt(logInfo.getLogExtra()), Long.parseLong(logInfo.getLogLevel()), 0L);
            }
        }
    }

    private void handleStopRecord(String logPath, FeedbackLogInfo logInfo) {
        FeedbackDataBaseHelper helper = FeedbackDataBaseHelper.getInstance(CommunityApplication.Companion.getContext());
        // Enabled "1" keeps the file and announces the stop on the event bus. Enabled "0" deletes
        // both the record and the file. Other values do nothing.
        if ("1".equals(logInfo.getEnabledFlag())) {
            logInfo.setLogLevel(String.valueOf(FileUtil.getFileLength(logPath)));
            logInfo.setLogPath(logPath);
            logInfo.setLogIndex(0);
            helper.update(logInfo);
            Log.e(logTag, "StopRecordLogEvent : " + logPath);
            BusProvider.getInstance().post(new StopRecordLogEvent(logPath));
        } else if ("0".equals(logInfo.getEnabledFlag())) {
            helper.delete(logInfo);
            FileUtil.deleteFile(logPath);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only the log-done action is handled.
        if ("net.ixlalor.commonlogtool.LOG_DONE".equals(action)) {
            String logDir = intent.getStringExtra("log_dir");
            // The directory must name this app's package. It also needs a dot: a/b/run1.zip is
            // looked up as a/b/run1, while the full path goes to the callback for size and
            // storage.
            if (!TextUtils.isEmpty(logDir) && logDir.contains(context.getPackageName())) {
                String logPath = logDir.substring(0, logDir.lastIndexOf("."));
                FeedbackDataBaseHelper.getInstance(CommunityApplication.Companion.getContext())
                        .queryByLogPath(logPath, logInfo -> onLogInfoLoaded(context, logDir, logInfo), true);
            } else {
                // An empty or foreign path still clears the notification and posts the stop event
                // with that path, which may be null.
                cancelLogNotification(context);
                BusProvider.getInstance().post(new StopRecordLogEvent(logDir));
            }
        }
    }
}
