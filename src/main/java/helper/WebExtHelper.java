package helper;

import android.os.SystemClock;

import com.dalreren.perftest.AppLogger2;
import com.platform.usercenter.bizuws.view.BizUwsWebExtFragment;

/**
 * The bizuws page's helper, made with its view and released with it (its perftest copy names it
 * UwsMonitorObserver, a page-timing reporter): it logs how long the page was shown. Written from
 * its caller.
 */
public final class WebExtHelper {
    private static final String TAG = "WebExtHelper";
    private final long createdAt = SystemClock.elapsedRealtime();
    private BizUwsWebExtFragment fragment;

    public WebExtHelper(BizUwsWebExtFragment fragment) {
        this.fragment = fragment;
    }

    public void release() {
        if (fragment != null) {
            AppLogger2.i(TAG, fragment.getUrl() + " shown for " + (SystemClock.elapsedRealtime() - createdAt) + " ms");
        }
        fragment = null;
    }
}
