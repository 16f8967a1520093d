/*
 * Keeps notification state in AppRepository and shows the notification. Status 1 marks success and
 * 2 marks failure; increaseNotificationFailCount raises the count, stamps the attempt time and
 * marks failure together. The daily check clears the count when the last attempt fell on another
 * day, then allows a retry while fewer than two failures are recorded. showNotification sets up
 * the channel on API 26+ and posts a single notification, under a fixed ID, that opens
 * MemberActivity.
 */
package com.ixlalor.membership.sdk.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ixlalor.membership.sdk.R;
import com.ixlalor.membership.sdk.data.repository.app.AppRepository;
import com.ixlalor.membership.sdk.ui.member.MemberActivity;
import com.ixlalor.membership.sdk.utils.TimeUtils;

import java.util.Random;

public class NotificationUtils {

    public static final String PRIMARY_CHANNEL = "default";

    public static final int SUCCESS_STATE_NOTIFICATION_ID = 0x02001;

    public static void setNotificationSuccess() {
        AppRepository.getInstance().setNotificationStatus(1);
    }

    public static void setNotificationFail() {
        AppRepository.getInstance().setNotificationStatus(2);
    }

    public static boolean isNotificationComplete() {
        return 1 == AppRepository.getInstance().getNotificationStatus();
    }

    public static void cleanLatestAttemptTime() {
        AppRepository.getInstance().cleanLatestAttemptTime();
    }

    public static long getLatestAttemptTime() {
        return AppRepository.getInstance().getLatestAttemptTime();
    }

    public static void cleanReloadAttemptCount() {
        AppRepository.getInstance().cleanReloadAttemptCount();
    }

    /**
     * Reads the same fail count that increaseNotificationFailCount raises, so reload attempts and
     * failures share one counter.
     */
    public static int getReloadAttemptCount() {
        return AppRepository.getInstance().getNotificationFailCount();
    }

    public static void increaseNotificationFailCount() {
        int failCount = AppRepository.getInstance().getNotificationFailCount();
        AppRepository.getInstance().setNotificationFailCount(failCount + 1);
        AppRepository.getInstance().setLatestAttemptTime(System.currentTimeMillis());
        setNotificationFail();
    }

    private static final int DAILY_MAX_ATTEMPT_COUNT = 2;

    /**
     * Has a side effect: on a new day it clears the counter before comparing. Example: a count of
     * 2 left from yesterday becomes 0, and 0 < 2 allows a retry; on the same day a count of 2
     * returns false.
     */
    public static boolean letMeKnowItIsNotTooLateAndNotTooManyReloadAttemptOrNeverSetBefore(Context context) {
        boolean sameDay = TimeUtils.isSameDay(System.currentTimeMillis(), getLatestAttemptTime());

        if (!sameDay) {
            cleanReloadAttemptCount();
        }

        return getReloadAttemptCount() < DAILY_MAX_ATTEMPT_COUNT;
    }

    public static void showNotification(Context context, String title, String content) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel;
        // Creating a channel with an ID that already exists does not add a duplicate, so this runs
        // on every show; the channel is set silent with vibration and sound turned off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel(NotificationUtils.PRIMARY_CHANNEL,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }

        Intent pIntent = new Intent(context, MemberActivity.class);
        pIntent.putExtra("start_member_ship_channel", "1");
        pIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A random request code gives each PendingIntent its own identity, so an earlier one is
        // not reused and updated in place.
        int requestCode = new Random(System.nanoTime()).nextInt(Integer.MAX_VALUE);
        PendingIntent intent = PendingIntent.getActivity(context, requestCode, pIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, PRIMARY_CHANNEL);
        builder.setSmallIcon(R.drawable.ic_membership_notification);
        builder.setColor(Color.parseColor("#EB0028"));
        builder.setAutoCancel(true);
        builder.setPriority(0);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setContentIntent(intent);

        Notification build = builder.build();
        // The fixed ID makes each new post replace the previous notification instead of adding
        // another.
        notificationManager.notify(SUCCESS_STATE_NOTIFICATION_ID, build);
    }
}
