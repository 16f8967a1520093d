/*
 * Connects a fragment's WebView to host behaviour. Console messages go to a shared output and are
 * checked for CORS-block text, which is reported to the fragment split into its parts. Progress,
 * icon and title changes pass straight to the fragment. Popup windows get a new WebView whose
 * navigations are redirected: network URLs load in the parent view and the rest go to an external
 * activity. Fullscreen video uses a handler made on the first show request and reused after that,
 * so hide does nothing until a show has created it.
 */
package com.heytap.webpro.core;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalreren.perftest.AppLogger;
import com.dalreren.perftest.ConsoleMessageOutput;
import com.dalreren.perftest.FileChooserWebClient;
import com.dalreren.perftest.FullscreenHost;
import com.dalreren.perftest.FullscreenVideoHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 默认的WebView支撑
 *
 * @see #createCustomViewHandler
 */
public class WebProChromeClient extends FileChooserWebClient {
    private final Pattern corsErrorPattern;
    private final WebProFragment fragment2;
    @Nullable protected FullscreenHost customViewHandler;

    public WebProChromeClient(WebProFragment fragment) {
        super(fragment);
        corsErrorPattern = Pattern.compile("^Access to (.+) at (.+) from origin (.+) has been blocked by CORS policy: (.+)");
        this.fragment2 = fragment;
    }

    /**
     * 重写该方法,返回全屏播放组件<br>
     * 有默认实现
     * @param fragment Fragment
     * @param view WebView
     * @return FullscreenHost
     */
    protected FullscreenHost createCustomViewHandler(@NonNull WebProFragment fragment, @NonNull WebView view) {
        return new FullscreenVideoHelper(fragment, view);
    }

    /**
     * Returns true only when hostView is non-null and the activity starts; any exception is logged
     * and false is returned. Clearing the component and selector leaves only the action, data and
     * browsable category to choose the target.
     */
    protected boolean openExternalUrl(WebView view, String url, WebView hostView) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (hostView != null) {
            try {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                hostView.getContext().startActivity(intent);
                return true;
            } catch (Exception e) {
                AppLogger.errorWithThrowables("WebProChromeClient", "onBlankStartActivity failed!", e);
            }
        }
        return false;
    }
    /**
     * Subclasses can override this to change where a popup's network URLs are loaded.
     */
    protected void loadUrlInView(WebView view, String url) {
        view.loadUrl(url);
    }
    @Override
    public boolean onConsoleMessage(@NonNull ConsoleMessage consoleMessage) {
        ConsoleMessageOutput.getInstance().output(consoleMessage);
        String message = consoleMessage.message();
        // The pattern starts with ^, so only messages that begin with the CORS wording are
        // reported; argument order is origin, then URL, then reason.
        if (!TextUtils.isEmpty(message)) {
            try {
                Matcher matcher = corsErrorPattern.matcher(message);
                if (matcher.find()) {
                    fragment2.onFindCrossDomainIssue(matcher.group(3), matcher.group(2), matcher.group(4), message);
                }
            } catch (Exception e) {
                AppLogger.errorThrowables("WebProChromeClient", e);
            }
        }
        // The result of super decides whether the console message counts as handled.
        return super.onConsoleMessage(consoleMessage);
    }
    @Override
    public boolean onCreateWindow(WebView parentView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        WebView popupView = new WebView(parentView.getContext());
        // The popup gets no content or file access, whatever the parent's settings are.
        popupView.getSettings().setAllowContentAccess(false);
        popupView.getSettings().setAllowFileAccess(false);
        popupView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the popup handle an empty URL itself.
                if (TextUtils.isEmpty(url)) {
                    return false;
                } else if (URLUtil.isNetworkUrl(url)) {
                    // network urls are loaded in the originating WebView
                    WebProChromeClient.this.loadUrlInView(parentView, url);
                    return true;
                } else {
                    return WebProChromeClient.this.openExternalUrl(view, url, parentView);
                }
            }
        });
        // resultMsg.obj must be a WebViewTransport; setting the popup on it and sending the
        // message gives the new view to WebView, and returning true confirms that a window was
        // made.
        final WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;
        transport.setWebView(popupView);
        resultMsg.sendToTarget();
        return true;
    }
    @Override
    public void onHideCustomView() {
        if (customViewHandler != null) {
            customViewHandler.onHideCustomView();
        }
    }

    @Override
    public void onProgressChanged(@NonNull WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        fragment2.onProgressChanged(newProgress);
    }

    @Override
    public void onReceivedIcon(@NonNull WebView view, @Nullable Bitmap icon) {
        fragment2.onReceivedIcon(icon);
    }

    @Override
    public void onReceivedTitle(@NonNull WebView view, @Nullable String title) {
        fragment2.onReceivedTitle(title);
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        WebProFragment f = getFragment();
        // Without a WebView the request is dropped and the callback is never invoked.
        WebView webView = f.getWebView( WebView.class);
        //noinspection ConstantConditions
        if (webView == null) {
            return;
        }
        // The handler is built only once, so later shows reuse it bound to the first WebView.
        if (customViewHandler == null) {
            customViewHandler = createCustomViewHandler(getFragment(), webView);
        }
        customViewHandler.onShowCustomView(view, callback);
    }

}
