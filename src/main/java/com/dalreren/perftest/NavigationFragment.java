package com.dalreren.perftest;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * The web page a JS API call comes from, as its executor sees it: the hosting activity and the
 * page's WebView.
 */
public interface NavigationFragment {
    FragmentActivity getActivity();

    <T extends View> T getWebView(Class<T> type);
}
