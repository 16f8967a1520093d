/*
 * JS interceptor for the "common"/"openCandidate" pair given to the base class. It hands every
 * intercepted call to an OpenCandidateHandler and always reports the call as handled.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;

public class CommonOpenInterceptor extends BaseJsInterceptor {
    private final CommandHandler delegate = new OpenCandidateHandler();

    public CommonOpenInterceptor() {
        super("common", "openCandidate");
    }

    @Override
    public boolean intercept(@NonNull NavigationFragment navigationFragment, @NonNull ResponseWriter responseWriter, @NonNull RouteInfo routeInfo) {
        this.delegate.invoke(navigationFragment, responseWriter, routeInfo, "CommonOpenInterceptor");
        return true;
    }
}
