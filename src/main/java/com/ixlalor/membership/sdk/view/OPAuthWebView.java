package com.ixlalor.membership.sdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web view of the member and privacy pages: JavaScript and DOM storage on, the page's
 * progress, title and load errors handed to the page's {@link onPageCallback}, back going back
 * in the page's history first. Added to the page as the "Retry" script object, whose retry()
 * loads the page again.
 */
public class OPAuthWebView extends WebView {

    /** What the hosting screen is told while a page loads. */
    public interface onPageCallback {
        void onProgressChange(int progress);

        void onShowError();

        void showTitle(String title);
    }

    private onPageCallback mCallback;

    /** Set to drop the history once the next page has loaded (after a log-in, log-out or reload). */
    private boolean mClearHistory;

    public OPAuthWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public OPAuthWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mCallback != null) {
                    mCallback.onProgressChange(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mCallback != null) {
                    mCallback.showTitle(title);
                }
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mClearHistory) {
                    mClearHistory = false;
                    view.clearHistory();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failed main page counts; a missing image or script of the page does not.
                if (request.isForMainFrame() && mCallback != null) {
                    mCallback.onShowError();
                }
            }
        });
    }

    public void setCallback(onPageCallback callback) {
        mCallback = callback;
    }

    public void setClearHistory(boolean clearHistory) {
        mClearHistory = clearHistory;
    }

    /** Stops the page and frees the web view; called when the hosting screen is destroyed. */
    public void onDestroy() {
        mCallback = null;
        stopLoading();
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroy();
    }

    /** Goes back in the page's history; false when there is nothing to go back to. */
    public boolean onBackPressed() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    /** Called by the page's script (as Retry.retry()) to load the page again. */
    @JavascriptInterface
    public void retry() {
        post(this::reload);
    }
}
