package com.heytap.opnearmesdk;

import android.accounts.AccountManagerFuture;
import android.os.AsyncTask;
import android.os.Bundle;

/**
 * Waits, off the main thread, for the system account manager's answer to an auth-token request
 * and hands the result bundle (username, oplustoken) to its callback on the main thread.
 */
public class AccountTokenTask extends AsyncTask<AccountManagerFuture<Bundle>, Void, Bundle> {

    public interface TaskCallback {
        void onTaskFailed();

        void onTaskSuccessfully(Bundle accounts);
    }

    private volatile TaskCallback callback;

    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    @SafeVarargs
    @Override
    protected final Bundle doInBackground(AccountManagerFuture<Bundle>... futures) {
        if (futures == null || futures.length == 0 || futures[0] == null) {
            return null;
        }
        try {
            return futures[0].getResult();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bundle result) {
        TaskCallback cb = callback;
        if (cb == null) {
            return;
        }
        if (result != null) {
            cb.onTaskSuccessfully(result);
        } else {
            cb.onTaskFailed();
        }
    }
}
