/*
 * Shows a log-collection notification while logs are captured or recorded, and keeps a receiver
 * registered for the net.ixlalor.commonlogtool.LOG_DONE broadcast for the service's whole life.
 * The receiver is registered in onCreate and unregistered in onDestroy, which also removes the
 * notification. Each start re-reads the notification id and capture type from its intent. The
 * SHOW_LOG_NOTIFICATION action shows the notification and raises a start count; any other action
 * lowers the count and stops the service once it reaches zero or below.
 */
package net.ixlalor.forums.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.ixlalor.community.library.util.LogUtils;

import io.galvafen.library.util.StringUtils;

import net.ixlalor.forums.receiver.UserFeedbackReceiverEx;
import net.ixlalor.forums.util.FeedbackNotificationUtil;

public class LogFinishReceiverService extends Service {
    private final static String TAG = LogFinishReceiverService.class.getSimpleName();

    /**
     * The same instance is passed to registerReceiver and unregisterReceiver; a different instance
     * would not unregister.
     */
    private UserFeedbackReceiverEx feedbackReceiver = new UserFeedbackReceiverEx();
    /**
     * Show requests not yet matched by another start.
     */
    private int startCount = 0;
    private int notificationId;
    private boolean captureType;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logInfoWithTag(TAG, "onCreate");
        registerLogReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logInfoWithTag(TAG, "onDestroy");
        unregisterLogReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.logInfoWithTag(TAG, "onStartCommand");
        String action = getActionFromIntent(intent);
        // Overwritten on every start, so the latest intent decides which id onDestroy cancels
        // before Android O.
        notificationId = getNotificationIdFromIntent(intent);
        captureType = isCaptureType(intent);

        // getAction can return null; calling equals on the literal handles that.
        if ("com.ixlalor.bbs.SHOW_LOG_NOTIFICATION".equals(action)) {
            showLogNotification();
        } else {
            stopIfIdle();
        }
        // The base method returns START_STICKY for current target SDKs, so a restart may deliver a
        // null intent, which the getters below map to defaults.
        return super.onStartCommand(intent, flags, startId);
    }

    private void registerLogReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("net.ixlalor.commonlogtool.LOG_DONE");
        registerReceiver(feedbackReceiver, intentFilter);
    }

    private void unregisterLogReceiver() {
        // From Android O the notification is owned by startForeground, so stopForeground(true)
        // removes it. Earlier versions posted it directly and cancel it by id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        } else {
            FeedbackNotificationUtil.cancelNotification(this, notificationId);
        }
        unregisterReceiver(feedbackReceiver);
    }

    private void showLogNotification() {
        startCount++;
        // From Android O the service is made foreground with the built notification. Before O the
        // notification is only posted and is not tied to the service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (captureType) {
                startForeground(notificationId, FeedbackNotificationUtil.createCaptureLogsNotification(this));
            } else {
                startForeground(notificationId, FeedbackNotificationUtil.createRecordLogsNotification(this));
            }
        } else {
            if (captureType) {
                FeedbackNotificationUtil.showCaptureLogsNotification(this, notificationId);
            } else {
                FeedbackNotificationUtil.showRecordLogsNotification(this, notificationId);
            }

        }
    }

    private void stopIfIdle() {
        // Pre-decrement: a count of 1 becomes 0 and stops the service. A stop intent with no
        // earlier show takes the count to -1 and also stops it.
        if (--startCount <= 0) {
            stopSelf();
        }
    }

    private String getActionFromIntent(Intent intent) {
        return intent == null ? "" : intent.getAction();
    }

    private int getNotificationIdFromIntent(Intent intent) {
        // 4096 is used when the intent is null or has no id extra.
        return intent == null ? 4096 : intent.getIntExtra("key_log_notification_id", 4096);
    }

    /**
     * Defaults to capture for a null intent or an empty type. Only a non-empty type other than
     * log_notification_type_capture selects the record notification.
     */
    private boolean isCaptureType(Intent intent) {
        if (intent == null) {
            return true;
        } else {
            String type = intent.getStringExtra("key_log_notification_id_type");
            if (StringUtils.isEmpty(type)) {
                return true;
            }
            return "log_notification_type_capture".equals(type);
        }
    }
}
