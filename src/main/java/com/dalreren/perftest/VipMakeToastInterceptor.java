/*
 * Built with the names "vip" and "makeToast". It forwards each intercepted call, with a fixed tag,
 * to a ShowToastJsApi delegate and always returns true.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;

public class VipMakeToastInterceptor extends BaseJsInterceptor {
    private final CommandHandler delegate = new ShowToastJsApi();

    public VipMakeToastInterceptor() {
        super("vip", "makeToast");
    }

    @Override
    public boolean intercept(@NonNull NavigationFragment navigationFragment, @NonNull ResponseWriter responseWriter, @NonNull RouteInfo route) {
        delegate.invoke(navigationFragment, responseWriter, route, "MakeToastInterceptor");
        return true;
    }
}
