/*
 * Sets up theme and cookie handling for a fragment's web view. The constructor registers the
 * helper as a lifecycle observer and then, when the fragment already has a web view, enables
 * cookies and applies the light theme. applyDarkModeFromUrl reads an isHTSystemDarkMode query
 * parameter and switches force dark on or off when the device supports it.
 */
package com.dalreren.perftest;

import android.annotation.SuppressLint;
import android.net.UrlQuerySanitizer;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.heytap.webpro.theme.H5ThemeHelper;
import com.platform.usercenter.uws.view.UwsCheckWebView;
import com.platform.usercenter.uws.view.UwsWebExtFragment;

/**
 * Provide the theme style of WebView, Support Force Dark and Support Light
 */
public class WebViewDarkModeHelper extends BaseFragmentHelper {
    public WebViewDarkModeHelper(UwsWebExtFragment uwsWebExtFragment) {
        uwsWebExtFragment.addLifecycleObserver(this);
        UwsCheckWebView uwsCheckWebView = uwsWebExtFragment.mWebView;
        // Without a web view the observer stays registered, but no settings are applied.
        if (uwsCheckWebView == null) {
            return;
        }
        setupCookies(uwsCheckWebView);
        applyTheme(uwsCheckWebView);
    }

    public boolean applyDarkModeFromUrl(WebView uwsCheckWebView, String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                String value = new UrlQuerySanitizer(url).getValue("isHTSystemDarkMode");
                // Only a case-insensitive true turns dark mode on; a missing or other value means
                // light.
                boolean isDarkMode = "true".equalsIgnoreCase(value);
                if (DeviceSupport.supportsForceDark()) {
                    setForceDarkMode(uwsCheckWebView, isDarkMode);
                }
                // Returns the parsed flag even when the device lacks force-dark support.
                return isDarkMode;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public void applyTheme(WebView uwsCheckWebView) {
        H5ThemeHelper.setForceDarkAllowed(uwsCheckWebView, false);
        if (DeviceSupport.supportsForceDark()) {
            setForceDarkMode(uwsCheckWebView, false);
        }
    }

    public void setForceDarkMode(WebView uwsCheckWebView, boolean forceDark) {
        if (DeviceSupport.supportsForceDark() && uwsCheckWebView != null) {
            // Sets a transparent background; file and content access are also turned off on every
            // call.
            uwsCheckWebView.setBackgroundColor(0);
            uwsCheckWebView.setForceDarkAllowed(forceDark);
            WebSettings settings = uwsCheckWebView.getSettings();
            settings.setAllowFileAccess(false);
            settings.setAllowContentAccess(false);
            // 1 and 0 are FORCE_DARK_AUTO and FORCE_DARK_OFF.
            settings.setForceDark(forceDark ? 1 : 0);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setupCookies(WebView uwsCheckWebView) {
        if (uwsCheckWebView != null) {
            CookieManager.getInstance().setAcceptCookie(true);
            // Third-party cookies are enabled only on devices that report support.
            if (DeviceSupport.supportsThirdPartyCookies()) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(uwsCheckWebView, true);
            }
        }
    }
}
