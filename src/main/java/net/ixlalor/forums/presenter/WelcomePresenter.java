/*
 * Drives a launch screen. start() fires background requests for feedback settings, account data, a
 * country code and an optional open-screen image, and starts a 1.5-second timer. When that timer
 * ends, whatever open-screen entity has arrived decides the route. If shouldShowOpenScreen()
 * passes, the view shows the image and a 3-second countdown runs first; otherwise MainActivity
 * opens at once. The openScreen field is the only state shared between a network callback and the
 * timers. Both routes end in goToMain(), which also finishes the hosting activity.
 */
package net.ixlalor.forums.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.response.HttpResponse;
import io.galvafen.library.util.NetworkUtils;
import io.galvafen.library.util.gson.GsonUtils;

import net.ixlalor.forums.dto.CountryInfoDTO;
import net.ixlalor.forums.entity.FeedbackConfig;
import net.ixlalor.forums.entity.OpenScreenEntity;
import net.ixlalor.forums.module.FCModule;
import net.ixlalor.forums.module.FeedbackModule;
import net.ixlalor.forums.module.StoreModule;
import net.ixlalor.forums.module.base.WelcomeModule;
import net.ixlalor.forums.security.EncryptedSharedPreferencesUtils;
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper;
import net.ixlalor.forums.ui.activity.MainActivity;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.IndianMemberHelper;

import org.json.JSONObject;

public class WelcomePresenter implements BasePresenter {

    private Activity activity;
    private WelcomeView view;

    /**
     * Written by the fetchOpenScreen callback and read when adTimer finishes; it is still null if
     * the response has not arrived within 1.5 seconds, which sends the user straight to the main
     * screen.
     */
    private OpenScreenEntity openScreen;

    /**
     * Started only after the open-screen image is shown; it gives the user three seconds on the
     * image before goToMain().
     */
    private CountDownTimer mainTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division plus one makes the display read 3, 2, 1: for example 2990 ms left
            // gives 2 and shows 3, and 990 ms gives 0 and shows 1.
            int sec = (int) (millisUntilFinished / 1000);
            view.updateCountdown(sec + 1);
        }

        @Override
        public void onFinish() {
            goToMain();
        }
    };

    /**
     * Acts as a deadline for the open-screen response; ticks are ignored and only the end matters.
     */
    private CountDownTimer adTimer = new CountDownTimer(1500, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            showOpenScreen(openScreen);
        }
    };

    public WelcomePresenter(Activity activity, WelcomeView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * adTimer starts before the open-screen request, so the 1.5-second window counts from here and
     * the request races against it.
     */
    public void start() {
        fetchFeedbackConfig();
        //get AccountData and store
        fetchStoreData();
        adTimer.start();

        fetchCountryInfo();
        fetchOpenScreen();
    }

    private void fetchFeedbackConfig() {
        // Without a network no request is made, and previously stored settings stay in place.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            FeedbackModule.loadFeedbackConfig(new HttpResponseListener() {
                @Override
                public void onSuccess(HttpResponse response) {
                    saveFeedbackConfig(response);
                }
            });
        }
    }

    /**
     * Caches the account data contained in the response.
     */
    private void cacheAccountData(HttpResponse response) {
        // A null response or an empty body leaves the cached account data untouched.
        if (response == null || TextUtils.isEmpty(response.getBody())) {
            return;
        }
        try {
            // A body that is not JSON, or that lacks a "data" object, throws here and is only
            // logged, so nothing is saved.
            JSONObject jsonObject = new JSONObject(response.getBody()).getJSONObject("data");
            if (jsonObject != null) {
                AccountHelperNew.saveAccountData(jsonObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveFeedbackConfig(HttpResponse response) {
        if (response == null) {
            return;
        }
        FeedbackConfig config = response.convert(FeedbackConfig.class);
        if (config == null) {
            return;
        }

        // The type goes to plain preferences, while both URLs go through the encrypted preference
        // helper.
        SharedPreferenceHelper.put("key_feedback_config_type", config.getType());
        EncryptedSharedPreferencesUtils.putString("key_log_upload_url", config.getLogUploadUrl());
        EncryptedSharedPreferencesUtils.putString("key_forum_fms_url", config.getForumFmsUrl());
    }


    public void cancelAdTimer() {
        if (adTimer != null) {
            adTimer.cancel();
        }
    }

    /**
     * Called by adTimer with the current field value; the decision rests on the field, not on the
     * parameter.
     */
    public void showOpenScreen(OpenScreenEntity openScreen) {
        //判断是否要显示
        boolean shouldShowOpenScreen = shouldShowOpenScreen();
        if (shouldShowOpenScreen) {
            view.showImage(openScreen.getImg());
            mainTimer.start();
        } else {
            goToMain();
        }
        // Cancelling here stops a pending adTimer from calling this method a second time when it
        // is invoked directly.
        cancelAdTimer();
    }

    public void saveCountryCode(CountryInfoDTO countryInfoDTO) {
        if (countryInfoDTO != null) {
            AccountHelperNew.saveCountryCode(countryInfoDTO.getGeoip_country_code());
        }
    }

    /**
     * Stopping both timers keeps either of them from opening the main screen or the image later.
     */
    public void cancelTimers() {
        if (mainTimer != null) mainTimer.cancel();
        cancelAdTimer();
    }

    public void fetchOpenScreen() {
        WelcomeModule.getOpenScreen(Build.DEVICE, new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                // A failed conversion stores null, which shouldShowOpenScreen() treats as nothing
                // to show.
                openScreen = response.convert(OpenScreenEntity.class);
            }

            @Override
            public void b(HttpError error) {
                super.b(error);
            }
        });
    }

    public void fetchCountryInfo() {
        // The country lookup runs only when the entrance is not shown, the opposite of the
        // condition the open screen needs.
        if (NetworkUtils.isNetworkAvailable(activity) && !IndianMemberHelper.getInstance().shouldShowEntrance()) {
            FCModule.getGeoip(new HttpResponseListener() {
                @Override
                public void onSuccess(HttpResponse response) {
                    final CountryInfoDTO countryInfoDTO = response.convert(CountryInfoDTO.class);
                    saveCountryCode(countryInfoDTO);
                }

                @Override
                public void b(HttpError error) {
                    super.b(error);
                }
            });
        }
    }


    /**
     * Builds a fixed JSON string such as {"utm_source":"community","utm_medium":"openScreen",...}
     * with four campaign fields.
     */
    public String buildUtmParams() {
        JsonObject utmParams = new JsonObject();
        utmParams.addProperty("utm_source", "community");
        utmParams.addProperty("utm_medium", "openScreen");
        utmParams.addProperty("utm_campaign", "launchEvent");
        utmParams.addProperty("utm_content", "net.ixlalor.forums");
        return GsonUtils.toJson(utmParams);
    }

    public void fetchStoreData() {
        StoreModule.INSTANCE.fetchAppMallInfo(this.activity, new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                cacheAccountData(response);
            }

            @Override
            public void b(HttpError error) {
                super.b(error);
            }
        });
    }

    public void goToMain() {
        Intent intent = new Intent(this.activity, MainActivity.class);
        activity.startActivity(intent);
        // Finishing the welcome activity keeps the back button from returning to it.
        this.activity.finish();
    }

    /**
     * All four checks must hold: the entrance flag is on, an entity was received, its type equals
     * 0 and its image string is non-empty.
     */
    public boolean shouldShowOpenScreen() {
        if (IndianMemberHelper.getInstance().shouldShowEntrance() && openScreen != null &&
                openScreen.getType() == 0 && !TextUtils.isEmpty(openScreen.getImg())) {
            return true;
        }
        return false;
    }

}
