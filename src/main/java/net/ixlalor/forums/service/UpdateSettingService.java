/*
 * Started service that, as soon as it is created, sends the five stored alert preference values
 * and the account token through AlertModule, with no login check. onFinish stops the service, and
 * only onSuccess clears key_need_to_update.
 */
package net.ixlalor.forums.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpResponse;

import net.ixlalor.forums.module.AlertModule;
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper;
import net.ixlalor.forums.util.AccountHelperNew;

public class UpdateSettingService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The request is sent from onCreate, which runs once for each service instance, so further
        // startService calls while it is alive do not send it again.
        AlertModule.updateAlertPreferences(
                SharedPreferenceHelper.getInt("post_insert", 0),
                SharedPreferenceHelper.getInt("post_quote", 0),
                SharedPreferenceHelper.getInt("post_tag", 0),
                SharedPreferenceHelper.getInt("post_like", 0),
                SharedPreferenceHelper.getInt("user_following", 0),
                AccountHelperNew.getToken(), new HttpResponseListener() {
                    @Override
                    public void onFinish() {
                        stopSelf();
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        // Cleared only here, so the flag stays true unless the success callback
                        // runs.
                        SharedPreferenceHelper.putBoolean("key_need_to_update", false);
                    }
                });
    }
}
