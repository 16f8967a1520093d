/*
 * Builds and posts the notifications for recording logs, capturing logs and uploading feedback
 * logs. Every builder splits on API level. Below Android O it sets lights and high priority on the
 * notification itself; on O and later it first registers a NotificationChannel, and the channel
 * carries importance and lights. The create methods only return a Notification, while the show
 * methods build the same content and post it under the caller's notifyId, so repeated calls with
 * one id update a single notification in place. Upload notifications carry PendingIntents to
 * UploadFeedbackLogService, told apart by the key_type extra.
 */
package net.ixlalor.forums.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.Locale;

import net.ixlalor.forums.R;
import net.ixlalor.forums.service.UploadFeedbackLogService;
import net.ixlalor.forums.ui.activity.SubmitFeedbackActivity;

/**
 * Holds only static methods and no fields. The channel id strings are the one thing methods share,
 * so a create method and a show method for the same kind post to the same channel.
 */
public class FeedbackNotificationUtil {

    /**
     * Removes every notification this app has posted, not only the feedback ones. A null context
     * makes it a no-op.
     */
    public static void cancelAllNotifications(Context context) {
        if (context == null) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Removes only the notification posted under notifyId, such as the id given to a show method.
     * A null context makes it a no-op.
     */
    public static void cancelNotification(Context context, int notifyId) {
        if (context == null) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notifyId);
    }

    /**
     * Builds the tap target that opens SubmitFeedbackActivity. NEW_TASK is needed because the
     * intent fires from outside any activity. CLEAR_TOP brings an existing instance to the front
     * instead of stacking another. Request code 0 with an identical intent means every call yields
     * the same PendingIntent, which FLAG_UPDATE_CURRENT refreshes rather than duplicates.
     */
    private static PendingIntent createSubmitFeedbackIntent(Context context) {
        Intent intent = new Intent(context, SubmitFeedbackActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Returns the ongoing record-logs notification without posting it; tapping it opens the
     * feedback screen. Unlike the show methods it has no null check, so context must be non-null.
     */
    public static Notification createRecordLogsNotification(Context context) {
        Notification notification = null;

        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        final PendingIntent pendingIntent = createSubmitFeedbackIntent(context);
        // Channels exist only from Android O. Before that, lights and priority must be set per
        // notification. The channel branch leaves them out because O and later ignore them in
        // favour of the channel's settings.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(R.drawable.ic_notification_small);
            builder.setColor(context.getColor(R.color.primary_color));
            builder.setContentTitle(context.getString(R.string.notification_title_record_logs));
            builder.setContentText(context.getString(R.string.notification_content_record_logs));
            // Ongoing stops the user from swiping it away, and no auto-cancel keeps it after a
            // tap. It therefore stays until cancelNotification or cancelAllNotifications removes
            // it.
            builder.setAutoCancel(false);
            builder.setOngoing(true);
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
            builder.setWhen(System.currentTimeMillis());
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setContentIntent(pendingIntent);
            builder.setTicker(context.getString(R.string.notification_ticker_record_logs));
            notification = builder.build();
        } else {
            // Creating a channel whose id already exists does not make a second one. The system
            // keeps the existing channel's importance and light settings, so later edits to these
            // arguments generally don't reach devices that already have the channel.
            NotificationChannel channel = new NotificationChannel("record logs",
                    "Record Logs", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.enableVibration(false);
            nm.createNotificationChannel(channel);

            // The id must match the channel just registered. On O and later the system does not
            // show a notification whose channel doesn't exist.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "record logs");
            builder.setSmallIcon(R.drawable.ic_notification_small);
            builder.setColor(context.getColor(R.color.primary_color));
            builder.setContentTitle(context.getString(R.string.notification_title_record_logs));
            builder.setContentText(context.getString(R.string.notification_content_record_logs));
            builder.setAutoCancel(false);
            builder.setOngoing(true);
            builder.setWhen(System.currentTimeMillis());
            builder.setContentIntent(pendingIntent);
            builder.setTicker(context.getString(R.string.notification_ticker_record_logs));
            notification = builder.build();
        }

        return notification;
    }

    /**
     * Builds the same content as showCaptureLogsNotification but returns it instead of posting it.
     * It sets no content intent, so tapping it opens nothing. Context must be non-null.
     */
    public static Notification createCaptureLogsNotification(Context context) {
        Notification notification = null;

        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(R.drawable.ic_notification_small);
            builder.setColor(context.getColor(R.color.primary_color));
            builder.setContentTitle(context.getString(R.string.notification_title_capture_logs));
            builder.setContentText(context.getString(R.string.notification_content_capture_logs));
            builder.setAutoCancel(false);
            builder.setOngoing(true);
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
            builder.setWhen(System.currentTimeMillis());
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setTicker(context.getString(R.string.notification_ticker_capture_logs));
            notification = builder.build();
        } else {
            // Uses the same channel id as showCaptureLogsNotification, so both notifications share
            // one channel and one set of user settings.
            NotificationChannel channel = new NotificationChannel("capture logs",
                    "Capture Logs", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.enableVibration(false);
            nm.createNotificationChannel(channel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "capture logs");
            builder.setSmallIcon(R.drawable.ic_notification_small);
            builder.setColor(context.getColor(R.color.primary_color));
            builder.setContentTitle(context.getString(R.string.notification_title_capture_logs));
            builder.setContentText(context.getString(R.string.notification_content_capture_logs));
            builder.setAutoCancel(false);
            builder.setOngoing(true);
            builder.setWhen(System.currentTimeMillis());
            builder.setTicker(context.getString(R.string.notification_ticker_capture_logs));
            notification = builder.build();
        }

        return notification;
    }

    /**
     * show capture logs notification
     */
    public static void showCaptureLogsNotification(Context context, int notifyId) {
        // Builds the same notification as createCaptureLogsNotification and posts it under
        // notifyId. A null context posts nothing.
        if (context == null) {
            return;
        }

        Notification notification = null;
        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(R.drawable.ic_notification_small);
            builder.setColor(context.getColor(R.color.primary_color));
            builder.setContentTitle(context.getString(R.string.notification_title_capture_logs));
            builder.setContentText(context.getString(R.string.notification_content_capture_logs));
            builder.setAutoCancel(false);
            builder.setOngoing(true);
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
            builder.setWhen(System.currentTimeMillis());
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setTicker(context.getString(R.string.notification_ticker_capture_logs));
            notification = builder.build();
        } else {
            NotificationChannel channel = new NotificationChannel("capture logs",
                    "Capture Logs", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.enableVibration(false);
            nm.createNotificationChannel(channel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "capture logs");
            builder.setSmallIcon(R.drawable.ic_notification_small);
            builder.setColor(context.getColor(R.color.primary_color));
            builder.setContentTitle(context.getString(R.string.notification_title_capture_logs));
            builder.setContentText(context.getString(R.string.notification_content_capture_logs));
            builder.setAutoCancel(false);
            builder.setOngoing(true);
            builder.setWhen(System.currentTimeMillis());
            builder.setTicker(context.getString(R.string.notification_ticker_capture_logs));
            notification = builder.build();
        }

        // Posting again with the same notifyId replaces the earlier notification in place rather
        // than adding a second one.
        if (notification != null) {
            nm.notify(notifyId, notification);
        }
    }

    /**
     * show record logs notification
     */
    public static void showRecordLogsNotification(Context context, int notifyId) {
        // Posts under notifyId the same ongoing notification that createRecordLogsNotification
        // returns, with a tap through to SubmitFeedbackActivity. A null context posts nothing.
        if (context == null) {
            return;
        }

        Notification notification = null;
        final PendingIntent pendingIntent = createSubmitFeedbackIntent(context);
        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(R.drawable.ic_notification_small);
            builder.setColor(context.getColor(R.color.primary_color));
            builder.setContentTitle(context.getString(R.string.notification_title_record_logs));
            builder.setContentText(context.getString(R.string.notification_content_record_logs));
            builder.setAutoCancel(false);
            builder.setOngoing(true);
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
            builder.setWhen(System.currentTimeMillis());
            builder.setContentIntent(pendingIntent);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setTicker(context.getString(R.string.notification_ticker_record_logs));
            notification = builder.build();
        } else {
            NotificationChannel channel = new NotificationChannel("record logs",
                    "Record Logs", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.enableVibration(false);
            nm.createNotificationChannel(channel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "record logs");
            builder.setSmallIcon(R.drawable.ic_notification_small);
            builder.setColor(context.getColor(R.color.primary_color));
            builder.setContentTitle(context.getString(R.string.notification_title_record_logs));
            builder.setContentText(context.getString(R.string.notification_content_record_logs));
            builder.setAutoCancel(false);
            builder.setOngoing(true);
            builder.setWhen(System.currentTimeMillis());
            builder.setContentIntent(pendingIntent);
            builder.setTicker(context.getString(R.string.notification_ticker_record_logs));
            notification = builder.build();
        }

        if (notification != null) {
            nm.notify(notifyId, notification);
        }
    }

    /**
     * Returns a bare notification with only icon, colour and title: it has no text, is not ongoing
     * and has no intent. Context must be non-null.
     */
    public static Notification createUploadLogsNotification(Context context) {
        Notification notification = null;

        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(R.drawable.ic_notification_small);
            builder.setColor(context.getColor(R.color.primary_color));
            builder.setContentTitle(context.getString(R.string.notification_title_upload_logs));
            // Before O only the lights default is set. No priority is given, so it gets the
            // default priority.
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
            notification = builder.build();
        } else {
            // Uses its own channel at IMPORTANCE_MIN, separate from the "upload logs" channel at
            // IMPORTANCE_LOW, so this notification stays quieter than the progress ones.
            NotificationChannel channel = new NotificationChannel("upload logs foreground",
                    "Upload Logs Foreground", NotificationManager.IMPORTANCE_MIN);
            channel.enableLights(true);
            channel.enableVibration(false);
            nm.createNotificationChannel(channel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "upload logs foreground");
            builder.setSmallIcon(R.drawable.ic_notification_small);
            builder.setColor(context.getColor(R.color.primary_color));
            builder.setContentTitle(context.getString(R.string.notification_title_upload_logs));
            notification = builder.build();
        }

        return notification;
    }

    /**
     * show upload logs percent notification
     */
    public static void showUploadPercentNotification(Context context, int notifyId, double uploadPercent) {
        // Posts or refreshes the upload progress under notifyId from a percentage. A null context
        // posts nothing.
        if (context == null) {
            return;
        }

        // Values outside 0 to 100, bounds included, post nothing and leave any earlier progress
        // notification as it was.
        if (uploadPercent < 0.0 || uploadPercent > 100.0) {
            return;
        }

        Notification notification = null;
        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The cancel action sends this intent to UploadFeedbackLogService with key_type 2 and the
        // notification id, so the id travels with the request.
        final Intent cancelIntent = new Intent(context, UploadFeedbackLogService.class);
        cancelIntent.putExtra("key_type", 2);
        cancelIntent.putExtra("key_upload_notification_id", notifyId);
        // Using notifyId as the request code keeps the cancel intents of different notifications
        // apart. Intents that differ only in extras would otherwise match, and FLAG_UPDATE_CURRENT
        // would overwrite one's extras with the other's.
        final PendingIntent cancelPendingIntent = PendingIntent.getService(context, notifyId,
                cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Formats two decimals in the default locale. For example, 42.567 becomes "42.57", or
        // "42,57" where the locale uses a decimal comma.
        String content = context.getString(R.string.notification_content_upload_logs,
                String.format(Locale.getDefault(), "%.2f", uploadPercent));

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(R.drawable.ic_notification_small);
            builder.setColor(context.getColor(R.color.primary_color));
            builder.setContentTitle(context.getString(R.string.notification_title_upload_logs));
            builder.setContentText(content);
            builder.setAutoCancel(true);
            builder.setOngoing(true);
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
            builder.setWhen(System.currentTimeMillis());
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setTicker(context.getString(R.string.notification_ticker_upload_logs));
            // The bar shows whole percent by truncation. With 42.567 it shows 42 of 100 while the
            // text shows 42.57.
            builder.setProgress(100, (int)uploadPercent, false);
            builder.addAction(R.mipmap.ic_notification_cancel,
                    context.getString(R.string.notification_action_cancel_upload_logs),
                    cancelPendingIntent);
            notification = builder.build();
        } else {
            // Progress, byte-progress and failed notifications share the "upload logs" channel at
            // IMPORTANCE_LOW, so refreshing progress doesn't play a sound each time.
            NotificationChannel channel = new NotificationChannel("upload logs",
                    "Upload Logs", NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(true);
            channel.enableVibration(false);
            nm.createNotificationChannel(channel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "upload logs");
            builder.setSmallIcon(R.drawable.ic_notification_small);
            builder.setColor(context.getColor(R.color.primary_color));
            builder.setContentTitle(context.getString(R.string.notification_title_upload_logs));
            builder.setContentText(content);
            builder.setAutoCancel(true);
            builder.setOngoing(true);
            builder.setWhen(System.currentTimeMillis());
            builder.setTicker(context.getString(R.string.notification_ticker_upload_logs));
            builder.setProgress(100, (int)uploadPercent, false);
            builder.addAction(R.mipmap.ic_notification_cancel,
                    context.getString(R.string.notification_action_cancel_upload_logs),
                    cancelPendingIntent);
            notification = builder.build();
        }

        if (notification != null) {
            nm.notify(notifyId, notification);
        }
    }

    /**
     * show upload logs bytes progress
     */
    public static void showUploadByteProgressNotification(Context context, int notifyId,
                                                          long totalBytes, long uploadedBytes) {
        // Works like showUploadPercentNotification but derives the percentage from byte counts.
        if (context == null) {
            return;
        }

        // A zero total returns before the division below. Without this check the division would
        // give NaN or infinity.
        if (totalBytes == 0) {
            return;
        }

        // Rejects more bytes sent than the total, so bad counts can't push the percentage past
        // 100.
        if (totalBytes < uploadedBytes) {
            return;
        }

        Notification notification = null;
        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        final Intent cancelIntent = new Intent(context, UploadFeedbackLogService.class);
        cancelIntent.putExtra("key_type", 2);
        cancelIntent.putExtra("key_upload_notification_id", notifyId);
        final PendingIntent cancelPendingIntent = PendingIntent.getService(context, notifyId,
                cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // For example, 512 of 2048 bytes gives 512 / 2048.0 * 100 = 25.0, shown as "25.00".
        // Multiplying by 1.0 forces floating-point division; long division would give 0.
        double d = (uploadedBytes / (totalBytes * 1.0)) * 100;
        if (d >= 100) {
            d = 100;
        }

        String result = null;
        String percent = String.format(Locale.getDefault(), "%.2f", d);
        try {
            // If formatting the resource throws, the exception is printed and content stays null.
            // The notification is still posted, only without text.
            result = context.getString(R.string.notification_content_upload_logs, percent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String content = result;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(R.drawable.ic_notification_small);
            builder.setColor(context.getColor(R.color.primary_color));
            builder.setContentTitle(context.getString(R.string.notification_title_upload_logs));
            builder.setContentText(content);
            builder.setAutoCancel(true);
            builder.setOngoing(true);
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
            builder.setWhen(System.currentTimeMillis());
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setTicker(context.getString(R.string.notification_ticker_upload_logs));
            // The byte counts are narrowed to int for the bar. Both must fit in an int for the bar
            // to agree with the percent text.
            builder.setProgress((int) totalBytes, (int) uploadedBytes, false);
            builder.addAction(R.mipmap.ic_notification_cancel,
                    context.getString(R.string.notification_action_cancel_upload_logs),
                    cancelPendingIntent);
            notification = builder.build();
        } else {
            NotificationChannel channel = new NotificationChannel("upload logs",
                    "Upload Logs", NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(true);
            channel.enableVibration(false);
            nm.createNotificationChannel(channel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "upload logs");
            builder.setSmallIcon(R.drawable.ic_notification_small);
            builder.setColor(context.getColor(R.color.primary_color));
            builder.setContentTitle(context.getString(R.string.notification_title_upload_logs));
            builder.setContentText(content);
            builder.setAutoCancel(true);
            builder.setOngoing(true);
            builder.setWhen(System.currentTimeMillis());
            builder.setTicker(context.getString(R.string.notification_ticker_upload_logs));
            builder.setProgress((int) totalBytes, (int) uploadedBytes, false);
            builder.addAction(R.mipmap.ic_notification_cancel,
                    context.getString(R.string.notification_action_cancel_upload_logs),
                    cancelPendingIntent);
            notification = builder.build();
        }

        if (notification != null) {
            nm.notify(notifyId, notification);
        }
    }

    /**
     * show upload failed notification
     */
    public static void showUploadFailedNotification(Context context, int notifyId) {
        // Replaces the progress notification under notifyId with one that offers cancel and retry
        // actions. A null context posts nothing.
        if (context == null) {
            return;
        }

        Notification notification = null;
        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        final Intent cancelIntent = new Intent(context, UploadFeedbackLogService.class);
        cancelIntent.putExtra("key_type", 2);
        cancelIntent.putExtra("key_upload_notification_id", notifyId);
        // This intent has the same request code and target as the progress notifications' cancel
        // intent. FLAG_UPDATE_CURRENT therefore updates that PendingIntent and adds the
        // key_cancel_when_upload_failed flag.
        cancelIntent.putExtra("key_cancel_when_upload_failed", true);
        final PendingIntent cancelPendingIntent = PendingIntent.getService(context, notifyId,
                cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        final Intent retryIntent = new Intent(context, UploadFeedbackLogService.class);
        retryIntent.putExtra("key_type", 3);
        retryIntent.putExtra("key_upload_notification_id", notifyId);
        // Offsetting by 10000 keeps retry apart from cancel. Both target the same service and
        // differ only in extras, so with one request code they would share a PendingIntent and the
        // later extras would win. For notifyId 7 the codes are 7 and 10007. A notification whose
        // id is exactly 10000 higher would share this retry PendingIntent.
        final PendingIntent retryPendingIntent = PendingIntent.getService(context, notifyId + 10000,
                retryIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(R.drawable.ic_notification_small);
            builder.setColor(context.getColor(R.color.primary_color));
            builder.setContentTitle(context.getString(R.string.notification_title_upload_logs_failed));
            builder.setContentText(context.getString(R.string.notification_content_upload_logs_failed));
            builder.setAutoCancel(true);
            builder.setOngoing(true);
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
            builder.setWhen(System.currentTimeMillis());
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setTicker(context.getString(R.string.notification_ticker_upload_logs_failed));
            builder.addAction(R.mipmap.ic_notification_cancel,
                    context.getString(R.string.notification_action_cancel_upload_logs),
                    cancelPendingIntent);
            builder.addAction(R.mipmap.ic_notification_retry,
                    context.getString(R.string.notification_action_retry_upload_logs),
                    retryPendingIntent);
            notification = builder.build();
        } else {
            NotificationChannel channel = new NotificationChannel("upload logs",
                    "Upload Logs", NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(true);
            channel.enableVibration(false);
            nm.createNotificationChannel(channel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "upload logs");
            builder.setSmallIcon(R.drawable.ic_notification_small);
            builder.setColor(context.getColor(R.color.primary_color));
            builder.setContentTitle(context.getString(R.string.notification_title_upload_logs_failed));
            builder.setContentText(context.getString(R.string.notification_content_upload_logs_failed));
            builder.setAutoCancel(true);
            builder.setOngoing(true);
            builder.setWhen(System.currentTimeMillis());
            builder.setTicker(context.getString(R.string.notification_ticker_upload_logs_failed));
            builder.addAction(R.mipmap.ic_notification_cancel,
                    context.getString(R.string.notification_action_cancel_upload_logs),
                    cancelPendingIntent);
            builder.addAction(R.mipmap.ic_notification_retry,
                    context.getString(R.string.notification_action_retry_upload_logs),
                    retryPendingIntent);
            notification = builder.build();
        }

        if (notification != null) {
            nm.notify(notifyId, notification);
        }
    }

}
