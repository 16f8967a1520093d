/*
 * Runs the notification fetch as a scheduled job. It starts a NotificationTask and reports
 * completion when the task delivers its result, asking for a reschedule when the result is
 * missing, has ret "0", or has empty data.
 */
package com.ixlalor.membership.sdk.notification;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.text.TextUtils;

import com.ixlalor.membership.sdk.data.bean.NotificationContentResult;
import com.ixlalor.membership.sdk.utils.LogUtils;

public class NotificationJobService extends JobService {
    private static final String TAG = "NotificationJobService";

    private NotificationTask mDownloadWallpaperTask = null;

    @Override
    public boolean onStartJob(final JobParameters params) {
        LogUtils.d(TAG, "onStartJob");

        mDownloadWallpaperTask = new NotificationTask(NotificationJobService.this) {
            @Override
            protected void onPostExecute(NotificationContentResult result) {
                super.onPostExecute(result);
                if (result == null || "0".equals(result.ret) || TextUtils.isEmpty(result.data)) {
                    jobFinished(params, true);
                } else {
                    jobFinished(params, false);
                }
            }
        };

        mDownloadWallpaperTask.execute();
        // Returning true keeps the job alive until jobFinished is called from the task's
        // onPostExecute.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        if (null != mDownloadWallpaperTask) {
            // Returning true after cancelling asks the system to reschedule the stopped job.
            mDownloadWallpaperTask.cancel(true);
        }
        return true;
    }
}
