/*
 * Handles the "openOapsUrl" JS API call for the "vip" product. It reads the oapsUrl parameter and
 * rejects an empty value with a ParamException. Otherwise it passes the value to
 * RouterOapsWrapper.openOaps with the fragment's activity and then reports success on the route.
 */
package com.platform.usercenter.bizuws.executor.jump;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.heytap.webpro.common.exception.ParamException;
import com.heytap.webpro.jsapi.BaseJsApiExecutor;
import com.dalreren.perftest.JsApiMethod;
import com.dalreren.perftest.JsApiPermission;
import com.dalreren.perftest.NavigationFragment;
import com.dalreren.perftest.ResponseWriter;
import com.dalreren.perftest.RouteInfo;
import com.platform.usercenter.account.router.wrapper.RouterOapsWrapper;
import com.platform.usercenter.basic.annotation.Keep;

@JsApiMethod(method = OpenOapsUrlExecutor.OPEN_OAPS_URL, product = "vip")
@JsApiPermission(score = 1)
@Keep
@Deprecated
public class OpenOapsUrlExecutor extends BaseJsApiExecutor {
    public static final String OPEN_OAPS_URL = "openOapsUrl";

    @Override
    protected void handleJsApi(
        @NonNull NavigationFragment fragment, @NonNull ResponseWriter jsonReader,
        @NonNull RouteInfo routeInfo) throws Throwable {
        String oapsUrl = jsonReader.getString("oapsUrl");
        // Null and empty strings both fail here. Throwing skips both the open call and
        // invokeSuccess, so the page gets no success report.
        if (TextUtils.isEmpty(oapsUrl)) {
            throw new ParamException("oapsUrl is null");
        }
        RouterOapsWrapper.openOaps(fragment.getActivity(), oapsUrl);
        invokeSuccess(routeInfo);
    }
}
