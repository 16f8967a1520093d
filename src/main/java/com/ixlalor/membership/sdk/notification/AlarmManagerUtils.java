/*
 * Schedules the next notification attempt. Unless the device is bound, it cancels any pending job
 * and alarm, then sets an exact RTC alarm that later fires NotificationJobReceiver. Failure
 * bookkeeping kept in AppRepository through NotificationUtils decides whether the base delay is a
 * day or an hour, and a random spread is added on top.
 */
package com.ixlalor.membership.sdk.notification;

import android.app.AlarmManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import com.ixlalor.membership.sdk.data.repository.app.AppRepository;
import com.ixlalor.membership.sdk.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class AlarmManagerUtils {
    private static final String TAG = "AlarmManagerUtils";

    private AlarmManagerUtils() {
    }

    /**
     * Resets both the daily reload counter and the last-attempt time; the context argument is not
     * used.
     */
    public static void cleanErrors(Context context) {
        NotificationUtils.cleanReloadAttemptCount();
        NotificationUtils.cleanLatestAttemptTime();
    }

    public static String formatLogTime(Date date) {
        // A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        return simpleDateFormat.format(date);
    }

    public static long getRandomDelayMillis(Context context) {
        Random random = new Random(System.currentTimeMillis());
        // Uniform in [0, 7200000) ms, so under two hours; because it is seeded from the clock, two
        // calls in the same millisecond give the same delay.
        return random.nextInt(2 * 60 * 60 * 1000);
    }

    public static void updateNextWorkSchedule(Context context) {
        LogUtils.d(TAG, "updateNextWorkSchedule");
        // A bound device gets no new schedule, and returning here also leaves any existing alarm
        // and job in place.
        if (1 == AppRepository.getInstance().getDeviceBindStatus()) {
            LogUtils.d(TAG, "The device is bind");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            // Cancelling both the job and the alarm first leaves at most one pending attempt;
            // startPhotoJobRceiver rebuilds a matching PendingIntent, so cancel finds the earlier
            // alarm.
            jobScheduler.cancel(NotificationJobReceiver.LOAD_WALLPAPER_JOB_ID);
        }

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(NotificationJobReceiver.startPhotoJobRceiver(context));

        Calendar cal = Calendar.getInstance();
        // More than two failures, or status 0, push the next try to one day later and start it
        // with no failures; otherwise one hour, keeping the count. Example: one hour plus up to two
        // hours gives a trigger 1 to 3 hours ahead.
        if (AppRepository.getInstance().getNotificationFailCount() > 2
                || AppRepository.getInstance().getNotificationStatus() == 0) {
            cleanErrors(context);
            cal.add(Calendar.DATE, 1);
        } else {
            cal.add(Calendar.HOUR_OF_DAY, 1);
        }

        long triggerAtMillis = cal.getTime().getTime() + getRandomDelayMillis(context);
        LogUtils.d(TAG, "current time " + System.currentTimeMillis() + " " + triggerAtMillis
                + " " + cal.getTime().getTime());
        LogUtils.d(TAG, "Set alarm to " + formatLogTime(new Date(triggerAtMillis)));
        // On API 23+ setExactAndAllowWhileIdle lets the alarm fire during Doze; RTC does not wake
        // a sleeping device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC, triggerAtMillis, NotificationJobReceiver.startPhotoJobRceiver(context));
        } else {
            alarmManager.setExact(AlarmManager.RTC, triggerAtMillis, NotificationJobReceiver.startPhotoJobRceiver(context));
        }
    }
}
