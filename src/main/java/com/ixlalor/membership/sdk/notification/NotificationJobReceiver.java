/*
 * Receives the scheduled alarm broadcast and turns it into a JobScheduler job for
 * NotificationJobService that runs once any network is available. AlarmManagerUtils cancels jobs
 * by this same fixed ID, and scheduling with an existing ID replaces the pending job instead of
 * adding a second one.
 */
package com.ixlalor.membership.sdk.notification;

import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.ixlalor.membership.sdk.utils.LogUtils;

public class NotificationJobReceiver extends BroadcastReceiver {
    private static final String TAG = "NotificationJobReceiver";
    public static final int LOAD_WALLPAPER_JOB_ID = 19;

    private void startJob(Context context) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo.Builder builder = new JobInfo.Builder(LOAD_WALLPAPER_JOB_ID,
                new ComponentName(context, NotificationJobService.class));
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        JobInfo jobInfo = builder.build();
        jobScheduler.schedule(jobInfo);
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent identity on every call,
     * which lets AlarmManager.cancel match the alarm set earlier.
     */
    public static PendingIntent startPhotoJobRceiver(Context context) {
        Intent intent = new Intent(context, NotificationJobReceiver.class);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.d(TAG, "onReceive");
        startJob(context);
    }
}
