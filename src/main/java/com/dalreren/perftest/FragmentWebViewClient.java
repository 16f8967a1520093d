/*
 * Ties a web page's load lifecycle to a fragment's loading and error views. onPageStarted shows
 * the loading view, and onPageFinished hides it (immediately or after the fragment's delay) and
 * reveals the content layout. Network and certificate failures stop loading and show an error
 * code. APK links are handed to an outside ACTION_VIEW activity.
 */
package com.dalreren.perftest;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.platform.usercenter.uws.view.UwsCheckWebView;
import com.platform.usercenter.uws.view.UwsWebExtFragment;
import com.platform.usercenter.uws.widget.UwsLoadingErrorView;

import java.lang.ref.SoftReference;
import java.util.Date;

public class FragmentWebViewClient extends UwsCheckWebView.FragmentWebViewClient {

    /**
     * The fragment is held only softly, so it can be reclaimed while the web view is still alive.
     * That is why every callback checks get() before touching the fragment's views and returns
     * early when it is gone.
     */
    private final SoftReference<UwsWebExtFragment> fragmentRef;

    public FragmentWebViewClient(@NonNull UwsWebExtFragment fragment) {
        super(fragment);
        fragmentRef = new SoftReference<>(fragment);
    }

    /**
     * Runs from the delayed post in onPageFinished, so it re-checks the fragment and its error
     * view at run time. It only hides the view if it is still in the loading state, leaving any
     * error shown in the meantime untouched.
     */
    private void hideErrorView() {
        if (fragmentRef != null && fragmentRef.get() != null) {
            if (fragmentRef.get().mErrorView == null) {
                return;
            }
            UwsLoadingErrorView errorView = fragmentRef.get().mErrorView;
            if (errorView.isLoading()) {
                errorView.hide();
            }
        }
    }

    @Override
    public void onPageFinished(@NonNull final WebView view, @NonNull String url) {
        super.onPageFinished(view, url);
        if (fragmentRef == null || fragmentRef.get() == null) {
            return;
        }
        // A positive mDelayedEndLoading keeps the loading view up for that many milliseconds after
        // the page finishes, for example 300 means it is hidden 300 ms later on the main thread.
        // Zero or a negative value hides it at once.
        if (fragmentRef.get().mDelayedEndLoading > 0) {
            MainHandlerProvider.getMainHandler().postDelayed(this::hideErrorView, fragmentRef.get().mDelayedEndLoading);
        } else {
            UwsLoadingErrorView errorView = fragmentRef.get().mErrorView;
            if (errorView != null && errorView.isLoading()) {
                errorView.hide();
            }
        }
        View webLayout = fragmentRef.get().mContentLayout;
        if (null != webLayout) {
            webLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageStarted(@NonNull WebView view, @NonNull String url, @Nullable Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        AppLogger2.info("UwsWebViewClient", "onPageStarted url=" + url);
        if (fragmentRef == null || fragmentRef.get() == null) {
            return;
        }
        UwsLoadingErrorView errorView = fragmentRef.get().mErrorView;
        // The loading view appears only when the fragment's mIsLoadingDefault flag is set;
        // otherwise page starts show nothing.
        if (errorView != null && fragmentRef.get().mIsLoadingDefault) {
            errorView.showLoading();
        }
    }

    /**
     * 在收到网页错误时回调，一般为断网以及http错误等
     */
    @Override
    public void onReceivedError(@NonNull WebView view, int errorCode, @NonNull String description, @NonNull String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        AppLogger2.warn("UwsWebViewClient", "onReceivedError failingUrl=" + failingUrl + ", description=" + description + ", errorCode=" + errorCode);
        // Only timeouts and failed host lookups stop the load; other error codes still let the
        // view keep loading while the error code is shown.
        if (errorCode == ERROR_TIMEOUT || errorCode == ERROR_HOST_LOOKUP) {
            if (view != null) {
                view.stopLoading();
            }
        }
        if (fragmentRef == null || fragmentRef.get() == null) {
            return;
        }
        UwsLoadingErrorView errorView = fragmentRef.get().mErrorView;
        if (errorView != null) {
            errorView.showErrorCode(errorCode);
        }
    }

    /**
     * 证书错误时停止加载并显示错误码
     */
    @Override
    public void onReceivedSslError(@NonNull WebView view, @NonNull SslErrorHandler handler, @NonNull SslError error) {
        super.onReceivedSslError(view, handler, error);
        AppLogger2.info("UwsWebViewClient", "onReceivedSslError error = " + error);
        // The SSL primary error value is passed to showErrorCode later, so the error view receives
        // an SslError constant here, not a WebView ERROR_ code as in onReceivedError.
        int errorType = error.getPrimaryError();
        // For a date error, the device clock and both certificate validity bounds are logged so
        // expiry can be told apart from a wrong device time.
        if (SslError.SSL_DATE_INVALID == errorType) {
            if (error.getCertificate() != null) {
                AppLogger2.info("UwsWebViewClient", "onReceivedSslError now = " + new Date());
                if (error.getCertificate().getValidNotBeforeDate() != null) {
                    AppLogger2.info("UwsWebViewClient", "onReceivedSslError getValidNotBeforeDate = "
                            + error.getCertificate().getValidNotBeforeDate().toString());
                }
                if (error.getCertificate().getValidNotAfterDate() != null) {
                    AppLogger2.info("UwsWebViewClient", "onReceivedSslError getValidNotAfterDate = "
                            + error.getCertificate().getValidNotAfterDate().toString());
                }
            }
        } else if (SslError.SSL_UNTRUSTED == errorType) {
            AppLogger2.info("UwsWebViewClient", "onReceivedSslError The certificate authority is not trusted");
        }

        /// 加载网页失败, 因此停止加载.
        view.stopLoading();
        if (fragmentRef != null && fragmentRef.get() != null) {
            UwsLoadingErrorView errorView = fragmentRef.get().mErrorView;
            if (errorView != null) {
                errorView.showErrorCode(errorType);
            }
        }
    }

    /**
     * 拦截APK地址下载
     */
    @Override
    public boolean shouldOverrideUrlLoading(@NonNull WebView view, @Nullable String url) {
        if (fragmentRef == null || fragmentRef.get() == null) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        // On Android Q and later each navigation first updates the fragment's dark mode for the
        // new URL, before the APK check below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UwsWebExtFragment fragment = fragmentRef.get();
            if (null != fragment) {
                fragment.initDarkMode(url);
            }
        }
        // A URL counts as an APK when it ends with ".apk" or has ".apk?" before a query. For
        // example "file.apk?v=2" matches, but "file.apk#x" does not. Returning true keeps the web
        // view from loading the URL itself.
        if (url != null && (url.endsWith(".apk") || url.contains(".apk?"))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            view.getContext().startActivity(intent);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
