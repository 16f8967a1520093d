/*
 * Watches for an SMS verification code on behalf of one fragment. The listener is keyed by the
 * fragment's hashCode on the activity's SmsCodeHelper, and the JS call gets exactly one reply when
 * a code or a mismatch arrives. An observer on the activity's lifecycle releases the helper when
 * the activity is destroyed.
 */
package com.heytap.webpro.jsbridge.executor.android_basic;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.webpro.jsapi.BaseJsApiExecutor;
import com.heytap.webpro.utils.SmsCodeHelper;
import com.dalreren.perftest.AppLogger;
import com.dalreren.perftest.BaseFragmentHelper;
import com.dalreren.perftest.JsApi;
import com.dalreren.perftest.JsApiPermission;
import com.dalreren.perftest.NavigationFragment;
import com.dalreren.perftest.ResponseWriter;
import com.dalreren.perftest.RouteInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开始监听验证码
 */
@Keep
@JsApiPermission(permissionType = 4, score = 80)
@JsApi(method = "onStartSmsCode", product = "vip")
public final class ReadSmsExecutor extends BaseJsApiExecutor {

    @Override
    protected void handleJsApi(NavigationFragment navigationFragment,
            ResponseWriter params,
            RouteInfo routeInfo) throws Throwable {
        // With no fragment there is no activity to listen on, so the call fails at once and no
        // listener is registered.
        if (navigationFragment == null) {
            invokeFailed(routeInfo);
            return;
        }
        // When the request has no codeLength, it defaults to 6.
        int length = params.getInt("codeLength", 6);
        int fragmentHashCode = navigationFragment.hashCode();
        SmsCodeHelper helper = SmsCodeHelper.getInstance(navigationFragment.getActivity());
        // Dropping any listener left by an earlier call from the same fragment keeps at most one
        // listener per hash.
        helper.removeListener(fragmentHashCode);
        helper.addListener(fragmentHashCode, length, (receiverHashCode, smsCode) -> {
            // An empty code, or one delivered for another hash, fails the call. Each path removes
            // the listener (failure here, success and JSON error in finally), so routeInfo is
            // answered only once.
            if (TextUtils.isEmpty(smsCode) || fragmentHashCode != receiverHashCode) {
                invokeFailed(routeInfo);
                helper.removeListener(fragmentHashCode);
                return;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("smsCode", smsCode);
                invokeSuccess(routeInfo, jsonObject);
            } catch (JSONException e) {
                AppLogger.errorThrowables(ReadSmsExecutor.class.getSimpleName(), e);
                invokeFailed(routeInfo);
            }  finally {
                helper.removeListener(fragmentHashCode);
            }
        });
        // Each call adds another observer holding the same helper.
        navigationFragment.getActivity().getLifecycle().addObserver(new SmsHelperLifecycleObserver(helper));
    }

    private static class SmsHelperLifecycleObserver extends BaseFragmentHelper {

        private SmsCodeHelper smsCodeHelper;

        public SmsHelperLifecycleObserver(SmsCodeHelper smsCodeHelper) {
            this.smsCodeHelper = smsCodeHelper;
        }

        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            AppLogger.debugFormat("SmsHelperLifecycleObserver", "onDestroy smsCodeHelper is %s", smsCodeHelper);
            // Clearing the field after release makes a second onDestroy a no-op.
            if (smsCodeHelper != null) {
                smsCodeHelper.release();
                smsCodeHelper = null;
            }
        }
    }
}
