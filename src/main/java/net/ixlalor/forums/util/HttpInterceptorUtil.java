/*
 * Installs a global HTTP interceptor that watches failed responses for signs that the session has
 * ended. Successful responses pass through untouched. Error bodies are parsed as JSON, and on a
 * match the interceptor clears login data, posts a LogoutEvent on the bus, shows a toast, stores a
 * logout flag, logs analytics and starts MainActivity.
 */
package net.ixlalor.forums.util;

import android.content.Context;
import android.content.Intent;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.core.event.BusProvider;
import io.galvafen.library.core.http.interceptor.HttpInterceptor;
import io.galvafen.library.core.http.interceptor.HttpInterceptorManager;
import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.response.HttpResponse;

import net.ixlalor.forums.R;
import net.ixlalor.forums.event.LogoutEvent;
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper;
import net.ixlalor.forums.ui.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpInterceptorUtil {


    public static void registerTokenInterceptor(Context context) {
        // add interceptor
        HttpInterceptorManager.getInstance().addInterceptor(new HttpInterceptor() {
            @Override
            public HttpResponse interceptResponse(HttpResponse httpResponse) {
                return httpResponse;
            }

            @Override
            public HttpError interceptError(HttpError httpError) {
                // A body that is not JSON, or an empty "errors" array, throws here. The exception
                // is printed and no logout happens.
                try {
                    JSONObject json = new JSONObject(httpError.getBody());

                    boolean isInvalidToken = json.has("error") && "invalid_token".equals(json.optString("error"));
                    boolean isNotLoggedIn;

                    if (json.has("errors")) {
                        JSONArray errors = json.optJSONArray("errors");
                        // Only the first entry of "errors" is compared, and it must equal the
                        // whole message exactly.
                        isNotLoggedIn = errors != null
                                && "You must be a logged-in, registered member of this site to perform this action."
                                .equals(errors.getString(0));
                    } else {
                        isNotLoggedIn = false;
                    }

                    if (isInvalidToken || isNotLoggedIn) {
                        // if invalid_token or not logged in then logout
                        AccountHelperNew.clearLoginData(context);
                        BusProvider.getInstance().post(new LogoutEvent());
                        UIHelper.showToast(context, R.string.toast_invalid_token_or_not_login);
                        SharedPreferenceHelper.putBoolean("account_login_out_key", true);
                        ForumsAnalyticsHelperKt.logout("httpInterceptor");
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.putExtra("key_invalid_token_or_not_logged_in", true);
                        // NEW_TASK is needed because the captured context may not be an Activity,
                        // and starting an activity from a non-Activity context requires this flag.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The original error is returned in every case, so callers still see the failure
                // after a logout.
                return httpError;
            }
        });
    }

}
