package com.dalreren.perftest;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import org.json.JSONObject;

/**
 * Answers the page's vip.getToken with the signed-in user that getUserEntity gives (its first
 * value); a failed or empty result fails the call.
 */
public abstract class BaseUserEntityInterceptor extends BaseJsInterceptor {

    protected BaseUserEntityInterceptor() {
        super("vip", "getToken");
    }

    public abstract LiveData<ApiResult2<JSONObject>> getUserEntity(Context context);

    @Override
    public boolean intercept(@NonNull NavigationFragment navigationFragment, @NonNull ResponseWriter response,
                             @NonNull RouteInfo routeInfo) {
        LiveData<ApiResult2<JSONObject>> data = getUserEntity(navigationFragment.getActivity());
        data.observeForever(new Observer<ApiResult2<JSONObject>>() {
            @Override
            public void onChanged(ApiResult2<JSONObject> result) {
                data.removeObserver(this);
                if (result != null && result.isSuccess && result.data != null) {
                    onSuccess(routeInfo, result.data);
                } else {
                    onFailed(routeInfo);
                }
            }
        });
        return true;
    }
}
