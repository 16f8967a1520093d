/*
 * Scheduled job that, when a user is logged in, sends the five stored alert preference values
 * (each defaulting to 0) and the account token through AlertModule. onStartJob returns true, so
 * the job stays active until jobFinished is called. That happens from onFinish after the request,
 * with no reschedule, or one second later when logged out, with a reschedule requested.
 */
package net.ixlalor.forums.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;

import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpResponse;

import net.ixlalor.forums.module.AlertModule;
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper;
import net.ixlalor.forums.util.AccountHelperNew;

public class UpdateSettingJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        if (AccountHelperNew.isLoggedIn()) {
            // The job is finished only from onFinish; onSuccess leaves the response unused.
            AlertModule.updateAlertPreferences(
                    SharedPreferenceHelper.getInt("post_insert", 0),
                    SharedPreferenceHelper.getInt("post_quote", 0),
                    SharedPreferenceHelper.getInt("post_tag", 0),
                    SharedPreferenceHelper.getInt("post_like", 0),
                    SharedPreferenceHelper.getInt("user_following", 0),
                    AccountHelperNew.getToken(), new HttpResponseListener() {
                        @Override
                        public void onFinish() {
                            jobFinished(params, false);
                        }

                        @Override
                        public void onSuccess(HttpResponse response) {

                        }
                    });
        } else {
            // new Handler() binds to the calling thread's looper, and JobService callbacks run on
            // the main thread, so the delayed finish is posted there.
            new Handler().postDelayed(() -> finishJob(params), 1000);
        }
        return true;
    }

    private void finishJob(JobParameters params) {
        jobFinished(params, true);
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks the scheduler to run the job again when it is stopped before
        // jobFinished.
        return true;
    }
}
