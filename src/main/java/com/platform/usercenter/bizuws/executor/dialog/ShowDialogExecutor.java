/*
 * Serves a showDialog bridge request. The request is parsed into a DialogParam, and dialogType
 * picks one of three dialog fragments. The fragment is shown under a freshly generated id, which
 * is returned at once as the success reply. Clicks come back later through a fragment-result
 * listener on FRAGMENT_CORRESPOND_REQUEST_KEY, which passes the dialog id and click event to the
 * page's callbackFn.
 */
package com.platform.usercenter.bizuws.executor.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.heytap.webpro.core.WebProFragment;
import com.heytap.webpro.jsapi.BaseJsApiExecutor;
import com.dalreren.perftest.AppLogger2;
import com.dalreren.perftest.JsApi;
import com.dalreren.perftest.JsApiPermission;
import com.dalreren.perftest.NavigationFragment;
import com.dalreren.perftest.ResponseWriter;
import com.dalreren.perftest.RouteInfo;
import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.bizuws.executor.dialog.view.UwsBottomDialogFragment;
import com.platform.usercenter.bizuws.executor.dialog.view.UwsBottomPanelDialogFragment;
import com.platform.usercenter.bizuws.executor.dialog.view.UwsCenterDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

@JsApi(method = "showDialog", product = "vip")
@JsApiPermission(score = 0)
@Keep
public class ShowDialogExecutor extends BaseJsApiExecutor {
    private static final String TAG = "ShowDialogExecutor";
    public static final String SHOW_DIALOG = "showDialog";
    public static final String FRAGMENT_CORRESPOND_REQUEST_KEY = "fragment_correspond_request_key";
    public static final String FRAGMENT_BUNDLE_PARAM_KEY = "fragment_bundle_param_key";

    public static final String JSON_DIALOG_TYPE_KEY = "dialogType";
    public static final String JSON_DIALOG_ID_KEY = "dialogId";
    public static final String JSON_CLICK_EVENT_KEY = "clickEvent";

    public static final String JSON_BOTTOM_PANEL_VALUE = "bottomPanel";
    public static final String JSON_CENTER_DIALOG_VALUE = "centerDialog";
    public static final String JSON_BOTTOM_DIALOG_VALUE = "bottomDialog";


    @Override
    protected void handleJsApi(NavigationFragment fragment, ResponseWriter newStr, RouteInfo routeInfo)
            throws JSONException, IllegalArgumentException {
        DialogFragment newFragment = null;
        // The request is parsed before dialogType is checked, so even an unknown type goes through
        // the Gson conversion.
        Bundle bundle = generateDialogBundle(newStr);
        String dialogType = newStr.getString(JSON_DIALOG_TYPE_KEY, "");
        switch (dialogType) {
            case JSON_BOTTOM_PANEL_VALUE:
                newFragment = UwsBottomPanelDialogFragment.newInstance(bundle);
                break;
            case JSON_CENTER_DIALOG_VALUE:
                newFragment = UwsCenterDialogFragment.newInstance(bundle);
                break;
            case JSON_BOTTOM_DIALOG_VALUE:
                newFragment = UwsBottomDialogFragment.newInstance(bundle);
                break;
            default:
                break;
        }
        // Any other dialogType, including the empty default when the key is absent, ends the call
        // with code 4005; nothing is shown and no listener is registered.
        if (newFragment == null) {
            invokeFailed(routeInfo, 4005, "error dialogType param");
            return;
        }
        // The generated id serves both as the fragment tag and as the dialogId the page receives;
        // if it returns 42, the tag is "42" and every reply carries dialogId 42.
        int dialogId = View.generateViewId();
        FragmentActivity activity = fragment.getActivity();
        // show only schedules the fragment transaction, so the listener registered next is in
        // place before the dialog can post a click.
        newFragment.show(activity.getSupportFragmentManager(), String.valueOf(dialogId));
        // 设置弹窗点击回调
        activity.getSupportFragmentManager().setFragmentResultListener(
                FRAGMENT_CORRESPOND_REQUEST_KEY, activity, (requestKey, result) -> {
                    // The manager keeps one listener per request key, tied to the activity's
                    // lifecycle, so a later showDialog call replaces this one and results are
                    // delivered only while the activity is at least started.
                    JSONObject responseJson = new JSONObject();
                    try {
                        String callbackFn = newStr.getString("callbackFn", "");
                        responseJson.put(JSON_DIALOG_ID_KEY, dialogId);
                        // If the result bundle has no click event, getString returns null and
                        // JSONObject.put then drops the clickEvent key instead of storing null.
                        responseJson.put(JSON_CLICK_EVENT_KEY, result.getString(JSON_CLICK_EVENT_KEY));
                        if (fragment instanceof WebProFragment) {
                            ((WebProFragment) fragment).callJsFunction(callbackFn, responseJson);
                        } else {
                            // Only a WebProFragment can call back into the page; for any other
                            // host the click is reported as a failure on the original route.
                            invokeFailed(routeInfo, "fragment is not extends WebExtFragment");
                        }
                    } catch (JSONException e) {
                        invokeFailed(routeInfo, 5010, e.getMessage());
                        AppLogger2.i(TAG, e);
                    }
                });
        // Success is sent right after show and before any click, so the page knows the dialogId
        // before callbacks that carry it arrive.
        responseShowDialogSuccess(routeInfo, dialogId);
    }

    private Bundle generateDialogBundle(ResponseWriter str) {
        Bundle bundle = new Bundle();
        // The request's string form is mapped onto DialogParam, which must be Parcelable for
        // putParcelable to compile.
        DialogParam param = new Gson().fromJson(str.toString(), DialogParam.class);
        bundle.putParcelable(FRAGMENT_BUNDLE_PARAM_KEY, param);
        return bundle;
    }

    private void responseShowDialogSuccess(RouteInfo routeInfo, int dialogId) throws JSONException {
        JSONObject response = new JSONObject();
        // The reply body holds only the id, for example {"dialogId": 42}.
        response.put(JSON_DIALOG_ID_KEY, dialogId);
        invokeSuccess(routeInfo, response);
    }

}
