/*
 * Answers a web page's getCaptcha call. handleJsApi reads processToken and type from the call's
 * parameters and observes the ViewModel's captcha request. handleResource turns a successful
 * result into a CaptchaFragment, and a fragment result under "verify_captcha_result" then drives
 * onCaptchaResult, which builds the reply in sendCaptchaResult and removes the fragment.
 * Dependencies are injected in the constructor only when VerifySystemBasicManager is already
 * initialised, and handleJsApi fails the call when it is not.
 */
package com.platform.usercenter.sdk.verifysystembasic.webview.executor;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.heytap.webpro.jsapi.BaseJsApiExecutor;
import com.dalreren.perftest.AppLogger2;
import com.dalreren.perftest.CaptchaVerifyObserver;
import com.dalreren.perftest.JsApiMethod;
import com.dalreren.perftest.JsApiPermission;
import com.dalreren.perftest.NavigationFragment;
import com.dalreren.perftest.ResponseWriter;
import com.dalreren.perftest.RouteInfo;
import com.dalreren.perftest.VerifySystemBasicComponent;
import com.dalreren.perftest.VerifySystemBasicManager;
import com.dalreren.perftest.VerifySystemBasicViewModel;
import com.platform.usercenter.basic.core.mvvm.Resource;
import com.platform.usercenter.sdk.verifysystembasic.data.request.GetCaptchaHtml;

import dagger.Lazy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : Js api for get captcha
 */
@JsApiMethod(method = "getCaptcha", product = "verify_sys")
@JsApiPermission(permissionType = 3, score = 20)
public class GetCaptchaExecutor extends BaseJsApiExecutor {

    /**
     * Set through GetCaptchaExecutorInjector when the component injects this instance; it stays
     * null if the manager was not initialised when this executor was built.
     */
    Lazy<ViewModelProvider.Factory> viewModelFactory;

    VerifySystemBasicComponent component;
    public GetCaptchaExecutor() {
        super();
        if (VerifySystemBasicManager.Companion.isInitialized()){
            AppLogger2.i("GetCaptchaExecutor", "mHastInit = " + false);
            component = VerifySystemBasicManager.Companion.getOrCreateInstance().provideVerifySystemBasicComponentFactory().create();
            component.inject(this);
        }

    }

    /**
     * 组装返回给js的数据
     */
    private void sendCaptchaResult(GetCaptchaHtml.Result result, RouteInfo navigation, String prefixResult, String captchaResult, String pSseneParam, String pPackageParam) {
        try {
            JSONObject retData;
            // "captcha_fail" gives code -999 and "CAPTCHA_VERIFY_FAIL_REASON_CANCLE" gives -998.
            // Any other result must be a JSON object, which is returned with code 0, the request's
            // nextProcessToken and the raw result text as captchaCode.
            if ("captcha_fail".equals(captchaResult)) {
                retData = new JSONObject();
                retData.put("code", -999);
            } else if ("CAPTCHA_VERIFY_FAIL_REASON_CANCLE".equals(captchaResult)) {
                retData = new JSONObject();
                retData.put("code", -998);
            } else {
                retData = new JSONObject(captchaResult);
                retData.put("code", 0);
                retData.put("nextProcessToken", result.getNextProcessToken());
                retData.put("captchaCode", captchaResult);
            }
            invokeSuccess(navigation, retData);
            return;
        } catch (Exception e) {
        }
        // Reached only when building the reply throws, for example when the result text is not
        // valid JSON, so the page still gets a failure callback.
        invokeFailed(navigation);
    }

    /**
     * callback for the captcha html request.
     *
     * @param callbacksInfo info list
     * @param activity      current activity
     * @param prefixResult  prefix
     * @param resource      resource got from server
     */
    private void handleResource(
            FragmentActivity activity, RouteInfo callbacksInfo, String prefixResult, Resource<GetCaptchaHtml.Result> resource) {
        // Only a success or an error status produces a reply; any other status is ignored.
        if (Resource.isSuccessed(resource.status)) {
            if (resource.data != null) {
                showCaptchaFragment(activity, resource.data, callbacksInfo, prefixResult);
            } else {
                invokeFailed(callbacksInfo);
            }
        } else if (Resource.isError(resource.status)) {
            try {
                JSONObject retData = new JSONObject();
                // A server error is still answered through invokeSuccess, with the server's code
                // and message in the payload; invokeFailed is used only if building that payload
                // fails.
                retData.put("code", resource.code);
                retData.put("message", resource.message);
                invokeSuccess(callbacksInfo, retData);
            } catch (JSONException e) {
                invokeFailed(callbacksInfo);
            }
        }
    }

    /**
     * callback for {@link CaptchaFragment} .
     *
     * @param captchaResult result
     * @param activity      current activity
     * @param prefixResult  prefix
     */
    private void onCaptchaResult(FragmentActivity activity, GetCaptchaHtml.Result aResource, RouteInfo aCallbacksInfo,
                                 String aPrefixResult, Fragment aCaptchaFragment,
                                 String resultKey, Bundle captchaResult) {
        // A bundle without this key yields "{}", which sendCaptchaResult turns into a reply with
        // code 0 and captchaCode "{}".
        String resultCaptchaResult = captchaResult.getString("verify_captcha_result", "{}");
        String sseneParam = "";
        String packageParam = "";
        // The scene and package extras default to "" when the intent or the extra is missing.
        if (activity.getIntent() != null) {
            sseneParam = activity.getIntent().getStringExtra("KEY_SCENE_PARAM");
            if (TextUtils.isEmpty(sseneParam)) {
                sseneParam = "";
            }
            packageParam = activity.getIntent().getStringExtra("KEY_PACKAGE_PARAM");
            if (TextUtils.isEmpty(packageParam)) {
                packageParam = "";
            }
        }
        sendCaptchaResult(aResource, aCallbacksInfo, aPrefixResult, resultCaptchaResult, sseneParam, packageParam);

        // The fragment is removed only after the reply is sent, and its removal also ends the
        // result listener tied to its lifecycle.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .remove(aCaptchaFragment).commit();

    }

    /**
     * 以Fragment形式展现captcha页面
     *
     * @param activity     current activity
     * @param data         captcha
     * @param prefixResult 前缀
     */
    private void showCaptchaFragment(FragmentActivity activity, GetCaptchaHtml.Result data, RouteInfo navigation, String prefixResult) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Any earlier fragment under the same tag is removed in the same transaction, so this path
        // leaves at most one attached.
        Fragment prev = fm.findFragmentByTag("VERIFY_CAPTCHA_FRAGMENT_TAG");
        FragmentTransaction ft = fm.beginTransaction();
        if (prev != null) {
            ft.remove(prev);
        }

        CaptchaFragment captchaFragment = CaptchaFragment.newInstance(data.getCaptchaHtml(), prefixResult);
        ft.add(captchaFragment, "VERIFY_CAPTCHA_FRAGMENT_TAG");
        ft.commit();

        // The new fragment is the listener's lifecycle owner, so results arrive only while it is
        // at least started, and the listener goes away when it is destroyed.
        fm.setFragmentResultListener("verify_captcha_result", captchaFragment, (resultKey, result) -> onCaptchaResult(activity, data, navigation, prefixResult, captchaFragment, resultKey, result));

    }

    @Override
    protected void handleJsApi(NavigationFragment navigationFragment, ResponseWriter responseWriter, RouteInfo navigation) throws IllegalArgumentException {
        if (!VerifySystemBasicManager.Companion.isInitialized()){
            invokeFailed(navigation);
            return;
        }
        FragmentActivity activity = navigationFragment.getActivity();
        JSONObject params = responseWriter.getParams();
        // optString returns "" for a missing key, so an absent processToken or type is passed on
        // as an empty string.
        String processToken = params.optString("processToken");
        VerifySystemBasicViewModel captchaViewModel =
                new ViewModelProvider(activity, viewModelFactory.get()).get(VerifySystemBasicViewModel.class);

        String prefix = params.optString("type");

        // The callback is bound to the activity's lifecycle, and the "type" prefix travels with it
        // into the fragment's arguments.
        captchaViewModel.fetchCaptcha(processToken).observe(activity, resource -> handleResource(activity, navigation, prefix, resource));
    }


    /**
     * show captcha
     */
    public static class CaptchaFragment extends Fragment {
        /**
         * create Fragment
         *
         * @param captchaPage captchaPage
         * @param prefixResult prefixResult
         * @return CaptchaFragment
         */
        public static CaptchaFragment newInstance(String captchaPage, String prefixResult) {

            Bundle args = new Bundle();
            args.putString("CAPTCHA_HTML", captchaPage);
            args.putString("CAPTCHA_TYPE", prefixResult);
            CaptchaFragment fragment = new CaptchaFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // This requires the fragment to have been created through newInstance, which sets
            // these arguments.
            String captchaPage = getArguments().getString("CAPTCHA_HTML");

            CaptchaVerifyObserver captchaVerifyObserver = new CaptchaVerifyObserver(this);
            // The observer is attached to the fragment's lifecycle before the page is loaded
            // through it.
            getLifecycle().addObserver(captchaVerifyObserver);
            captchaVerifyObserver.loadCaptchaPage(captchaPage);
        }
    }
}
