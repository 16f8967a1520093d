/*
 * Extends a WebPro chrome client for a web fragment: it logs page console messages at matching
 * levels, supplies a drawable when the base class has no video poster, and copies page titles to
 * the fragment's toolbar. The fragment is held weakly, so onReceivedTitle checks it is still
 * reachable before reading its toolbar, then filters the title and passes it to setTitleIfNeeded.
 */
package com.dalreren.perftest;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.URLUtil;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.garberex.appcompat.toolbar.COUIToolbar;
import com.platform.usercenter.bizuws.R;
import com.platform.usercenter.uws.view.UwsWebExtFragment;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

public class UwsWebChromeClient extends com.heytap.webpro.core.WebProChromeClient {
    private final WeakReference<UwsWebExtFragment> fragmentRef;

    public UwsWebChromeClient(UwsWebExtFragment fragment) {
        super(fragment);
        this.fragmentRef = new WeakReference<>(fragment);
    }

    // Skips titles that merely contain the page's host and path; otherwise shows the title
    // unless the URL carries an "htTitle" query value.
    protected void setTitleIfNeeded(@NonNull COUIToolbar toolbar, @NonNull String url, @NonNull String title) {
        try {
            URL urlObj = new URL(url);
            // Both parts must appear; a title holding only the host, for instance, still reaches
            // the toolbar.
            if (title.contains(urlObj.getHost()) && title.contains(urlObj.getPath())) {
                return;
            }
        } catch (MalformedURLException e) {
            // A malformed URL only logs, and the htTitle check below still runs.
            AppLogger2.e("UwsWebViewChromeClient", "onReceivedTitle url parse failed! " + e.getMessage());
        }
        String htTitle = UriQueryParser.of(url).getQueryValue("htTitle");
        if (TextUtils.isEmpty(htTitle)) {
            // Html.fromHtml interprets markup and entities in the title before it is shown.
            toolbar.setTitle(Html.fromHtml(title));
        }
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // Falls back to a bundled drawable, decoded through the application context, when the base
        // returns null.
        return super.getDefaultVideoPoster() == null ?
                BitmapFactory.decodeResource(AppContextHolder.appContext.getResources(), R.drawable.icon_uws_empty) : super.getDefaultVideoPoster();
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        super.onConsoleMessage(consoleMessage);
        switch (consoleMessage.messageLevel()) {
            case WARNING:
                AppLogger2.w("H5ConsoleMessage", consoleMessage.message());
                break;
            case ERROR:
                AppLogger2.e("H5ConsoleMessage", consoleMessage.message());
                break;
            case DEBUG:
                AppLogger2.d("H5ConsoleMessage", consoleMessage.message());
                break;
            case TIP:
            case LOG:
            default:
                AppLogger2.i("H5ConsoleMessage", consoleMessage.message());
                break;
        }
        // Returning true reports the message as handled.
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        Reference<UwsWebExtFragment> ref = fragmentRef;
        if (ref == null || ref.get() == null) {
            return;
        }
        if (fragmentRef.get().mToolbar != null) {
            COUIToolbar toolbar = fragmentRef.get().mToolbar;
            if (toolbar != null) {
                String curUrl = view.getUrl();
                // Skips empty or about:blank pages, and titles that are empty, the literal "null",
                // or themselves a network URL.
                if (!TextUtils.isEmpty(curUrl) && !curUrl.contains("about:blank")
                        && !TextUtils.isEmpty(title) && !"null".equals(title) && !URLUtil.isNetworkUrl(title)) {
                    setTitleIfNeeded(toolbar, curUrl, title);
                }
            }
        }
    }
}
