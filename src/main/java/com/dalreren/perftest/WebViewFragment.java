/*
 * Base web-view fragment that installs a CompatWebViewClient and builds the user agent through
 * UserAgentBuilder with its defaults applied. It keeps a UwsMonitorObserver for the life of the
 * view: the observer is created after the superclass's onViewCreated, told reportOnDestroy in
 * onDestroyView, and dropped before the superclass tears the view down.
 */
package com.dalreren.perftest;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.platform.usercenter.uws.view.UwsWebExtFragment;

public abstract class WebViewFragment extends UwsWebExtFragment {
    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    protected UwsMonitorObserver presenter;

    public WebViewFragment() {
    }

    @Override
    protected FragmentWebViewClient onCreateUcWebViewClient() {
        return new CompatWebViewClient(this);
    }

    @Override
    protected void setWebViewSettings(WebSettings settings) {
        String userAgent = settings.getUserAgentString();
        // Starts from the web view's existing user agent instead of replacing it outright.
        String wUserAgent = UserAgentBuilder.create(this.getContext(), userAgent).applyDefaults().build();
        settings.setUserAgentString(wUserAgent);
    }

    @Override
    public void onDestroyView() {
        // Requires onViewCreated to have run first, because the observer is created there.
        this.presenter.reportOnDestroy();
        this.presenter = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.presenter = new UwsMonitorObserver(this);
    }
}
