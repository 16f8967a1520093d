/*
 * Fetches notification content off the main thread and then, on the main thread, either shows it
 * once or records a failure. Content counts as valid only when the result is non-null, ret is not
 * "0", data is non-empty, and the parsed title and content are both non-empty. Success sets status
 * 1 so later runs skip showing again; each failure raises the counter and may schedule another
 * alarm.
 */
package com.ixlalor.membership.sdk.notification;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ixlalor.membership.sdk.data.bean.NotificationContentResult;
import com.ixlalor.membership.sdk.data.repository.app.AppRepository;
import com.ixlalor.membership.sdk.utils.LogUtils;
import com.ixlalor.membership.sdk.utils.NetWorkUtils;

public class NotificationTask extends AsyncTask<Void, Void, NotificationContentResult> {

    private static final String TAG = "NotificationTask";
    private final Context mApplicationContext;

    public NotificationTask(Context applicationContext) {
        this.mApplicationContext = applicationContext;
    }

    /**
     * The count is raised before the daily check, so with a limit of 2 the first failure of a day
     * (count 1) schedules a retry and the second (count 2) does not.
     */
    private void handleFail() {
        NotificationUtils.increaseNotificationFailCount();
        if (NotificationUtils.letMeKnowItIsNotTooLateAndNotTooManyReloadAttemptOrNeverSetBefore(mApplicationContext)) {
            AlarmManagerUtils.updateNextWorkSchedule(mApplicationContext);
        }
        LogUtils.d(TAG, "NotificationTask complete fail");
    }

    @Override
    protected NotificationContentResult doInBackground(Void... voids) {
        if (NotificationUtils.isNotificationComplete()) {
            LogUtils.d(TAG, "Notification already finished, no need do again.");
        }

        // With no network the result is null, which onPostExecute counts as a failure.
        if (!NetWorkUtils.isNetworkConnected(mApplicationContext)) {
            return null;
        }
        return AppRepository.getInstance().getNotificationContent();
    }

    @Override
    protected void onPostExecute(NotificationContentResult notificationContentResult) {
        if (null != notificationContentResult) LogUtils.d(TAG, notificationContentResult.toString());
        if (notificationContentResult != null && !"0".equals(notificationContentResult.ret) && !TextUtils.isEmpty(notificationContentResult.data)) {
            NotificationContentResult.Data notificationData = NotificationContentResult.parseNotificationData(notificationContentResult.data);

            if (TextUtils.isEmpty(notificationData.getTitle()) || TextUtils.isEmpty(notificationData.getContent())) {
                handleFail();
            } else {
                // A notification already shown is not shown again, yet the run is still logged as
                // a success.
                if (!NotificationUtils.isNotificationComplete()) {
                    NotificationUtils.showNotification(mApplicationContext, notificationData.getTitle(), notificationData.getContent());
                    NotificationUtils.setNotificationSuccess();
                }
                LogUtils.d(TAG, "NotificationTask complete success");
            }
        }else {
            handleFail();
        }
    }
}
