/*
 * Reacts to the log tool's finished-log broadcast by finding the matching feedback log record in
 * the database and acting on that record's state. For a capture record it stores the size and
 * final path, stops the capture notification or service, and starts the upload. The upload runs
 * either as a persisted job or right away through the upload service. For a record with a record
 * notification id it either saves the size and path and posts a LogFinishEvent, or deletes the
 * record and the file. Record fields are strings, with "1"/"0" flags and numeric ids parsed when
 * used.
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

import io.galvafen.library.core.event.EventBusProvider;

import java.io.File;

import net.ixlalor.forums.CommunityApplication;
import net.ixlalor.forums.event.LogFinishEvent;
import net.ixlalor.forums.db.dao.FeedbackLogDao;
import net.ixlalor.forums.util.LogFileUtils;
import net.ixlalor.forums.util.FeedbackNotificationUtil;
import net.ixlalor.forums.entity.FeedbackLogEntity;
import net.ixlalor.forums.service.LogFinishReceiverService;
import net.ixlalor.forums.service.UploadFeedbackLogBackgroundService;
import net.ixlalor.forums.service.UploadFeedbackLogService;

public class UserFeedbackReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        if ("net.ixlalor.commonlogtool.LOG_DONE".equals(intent.getAction())) {
            String logPath = intent.getStringExtra("log_dir");
            if (TextUtils.isEmpty(logPath)) {
                return;
            }
            // Only logs whose path contains this app's package name are handled; broadcasts for
            // other apps' logs are ignored.
            if (logPath.contains(context.getPackageName()) == false) {
                return;
            }
            // The record key is the path without its extension, e.g. /data/x/app.pkg/log_7.zip
            // gives /data/x/app.pkg/log_7; a path with no dot makes lastIndexOf return -1, and
            // substring then throws.
            String logName = logPath.substring(0, logPath.lastIndexOf("."));
            FeedbackLogEntity feedbackLogEntity = FeedbackLogDao.getInstance(CommunityApplication.getContext()).queryByLogName(logName);
            if (feedbackLogEntity == null) {
                return;
            }
            // Both this block and the record block below run for one record if both notification
            // ids are set; flag values other than "1" or "0" do nothing.
            if (!TextUtils.isEmpty(feedbackLogEntity.getCaptureNotificationId())) {
                // "1" means background upload: the work is handed to JobScheduler instead of
                // starting an upload now.
                if ("1".equals(feedbackLogEntity.getSubmitUploadBackground())) {
                    moveLogIntoDir(logPath, logName);
                    // On O and later LogFinishReceiverService is stopped; below O the capture
                    // notification is cancelled by its id, which must parse as an int or parseInt
                    // throws.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Intent intentService = new Intent(context, LogFinishReceiverService.class);
                        context.stopService(intentService);
                    } else {
                        FeedbackNotificationUtil.cancelNotification(CommunityApplication.getContext(), Integer.parseInt(feedbackLogEntity.getCaptureNotificationId()));
                    }
                    //捕获日志完成后填充数据并把日志移动到公共目录
                    //生成上传日志信息，
                    feedbackLogEntity.setLogSize(String.valueOf(LogFileUtils.getFileSize(logPath)));
                    feedbackLogEntity.setLogPathAfterCapture(logPath);
                    FeedbackLogDao.getInstance(CommunityApplication.getContext()).update(feedbackLogEntity, logName);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ComponentName serviceName = new ComponentName(context, UploadFeedbackLogBackgroundService.class);
                        // The thread id doubles as the job id, so scheduling the same thread again
                        // replaces the pending job. setPersisted keeps the job across reboots, and
                        // retry waits grow linearly from 30 seconds. The job only runs on an
                        // unmetered network.
                        JobInfo.Builder builder = new JobInfo.Builder(Integer.parseInt(feedbackLogEntity.getThreadId()), serviceName);
                        builder.setMinimumLatency(0);
                        builder.setPersisted(true);
                        builder.setBackoffCriteria(30000L, JobInfo.BACKOFF_POLICY_LINEAR);
                        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED);
                        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                        jobScheduler.schedule(builder.build());
                    }

                } else if ("0".equals(feedbackLogEntity.getSubmitUploadBackground())) {
                    moveLogIntoDir(logPath, logName);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Intent intentService = new Intent(context, LogFinishReceiverService.class);
                        context.stopService(intentService);
                    } else {
                        FeedbackNotificationUtil.cancelNotification(CommunityApplication.getContext(), Integer.parseInt(feedbackLogEntity.getCaptureNotificationId()));
                    }
                    //捕获日志完成后填充数据并把日志移动到公共目录
                    //生成上传日志信息，
                    feedbackLogEntity.setLogSize(String.valueOf(LogFileUtils.getFileSize(logPath)));
                    feedbackLogEntity.setLogPathAfterCapture(logPath);
                    // The thread id is reused as the upload notification id, so the same number
                    // names the notification passed to the service below.
                    feedbackLogEntity.setUploadNotificationId(feedbackLogEntity.getThreadId());
                    FeedbackLogDao.getInstance(CommunityApplication.getContext()).update(feedbackLogEntity, logName);
                    //启动service上传日志
                    Intent intentService = new Intent(context, UploadFeedbackLogService.class);
                    intentService.putExtra("key_type", 1);
                    intentService.putExtra("key_upload_notification_id", Integer.parseInt(feedbackLogEntity.getUploadNotificationId()));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // On O the service is started with startForegroundService, so the extras
                        // give it the progress range (0 to the log size in bytes) and
                        // key_start_foreground. Below O the progress notification is shown here
                        // instead.
                        intentService.putExtra("key_initial_progress", 0l);
                        intentService.putExtra("key_max_progress", Long.parseLong(feedbackLogEntity.getLogSize()));
                        intentService.putExtra("key_start_foreground", true);
                        context.startForegroundService(intentService);
                    } else {
                        context.startService(intentService);
                        FeedbackNotificationUtil.showUploadByteProgressNotification(context, Integer.parseInt(feedbackLogEntity.getUploadNotificationId()), Long.parseLong(feedbackLogEntity.getLogSize()), 0L);
                    }
                }
            }
            if (!TextUtils.isEmpty(feedbackLogEntity.getRecordNotificationId())) {
                // "1" (stopped normally) keeps the log and posts LogFinishEvent with its path; "0"
                // removes both the database row and the log file.
                if ("1".equals(feedbackLogEntity.getStopRecordNormal())) {
                    FeedbackNotificationUtil.cancelNotification(CommunityApplication.getContext(), Integer.parseInt(feedbackLogEntity.getRecordNotificationId()));
                    feedbackLogEntity.setLogSize(String.valueOf(LogFileUtils.getFileSize(logPath)));
                    feedbackLogEntity.setLogPathAfterCapture(logPath);
                    FeedbackLogDao.getInstance(CommunityApplication.getContext()).update(feedbackLogEntity, logName);
                    EventBusProvider.getInstance().post(new LogFinishEvent(logPath));
                } else if ("0".equals(feedbackLogEntity.getStopRecordNormal())) {
                    FeedbackNotificationUtil.cancelNotification(CommunityApplication.getContext(), Integer.parseInt(feedbackLogEntity.getRecordNotificationId()));
                    FeedbackLogDao.getInstance(CommunityApplication.getContext()).delete(logName);
                    LogFileUtils.deleteFile(logPath);
                }
            }
        }
    }

    /**
     * 把日志包移动到公共目录
     *
     * @param logPath
     * @param logName
     */
    private void moveLogIntoDir(String logPath, String logName) {
        if (TextUtils.isEmpty(logPath) || TextUtils.isEmpty(logName)) {
            return;
        }
        // logName, the log path without its extension, is treated as a directory, and nothing
        // moves unless that directory exists.
        File logDir = new File(logName);
        if (logDir.exists() && logDir.isDirectory()) {
            // Keeps only the file name, e.g. /a/b/log_7.zip gives log_7.zip, which becomes the
            // copy's name inside the logName directory.
            String newPath = logPath.substring(logPath.lastIndexOf(File.separator) + 1);
            String logZipName = new File(logDir, newPath).getAbsolutePath();
            LogFileUtils.copy(logPath, logZipName);
            LogFileUtils.deleteDir(logName);
            LogFileUtils.deleteFiles(logName);
        }
    }
}
