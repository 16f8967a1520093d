/*
 * Keeps an access token fetched through FeedbackModule in shared preferences and returns it on
 * request. getAccessToken gives an empty string until a fetch has stored a token.
 */
package net.ixlalor.forums.util;

import android.text.TextUtils;
import android.util.Log;

import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpResponse;

import net.ixlalor.forums.dto.FMSAccessTokenDTO;
import net.ixlalor.forums.module.FeedbackModule;
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper;

public class FMSUtil {
    public static String getAccessToken() {
        return SharedPreferenceHelper.getString("access_token", "");
    }

    public static void fetchAccessToken() {
        // Only a non-empty token overwrites the stored one, so an empty or unconvertible response
        // keeps the previous value. Only onSuccess is handled here.
        FeedbackModule.requestAccessToken(true, new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                FMSAccessTokenDTO dto = response.convert(FMSAccessTokenDTO.class);
                if (dto != null && !TextUtils.isEmpty(dto.getAccess_token())) {
                    Log.e("getFMSAccessTokenModule","sucess");
                    SharedPreferenceHelper.putString("access_token", dto.getAccess_token());
                }
            }
        });
    }
}
