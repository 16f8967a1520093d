package com.dalreren.perftest;

import android.net.ConnectivityManager;

import com.oplus.community.circle.ui.fragment.ArticleFragment;

public final class ConnectivityInjector implements MembersInjector<ArticleFragment> {
    public static void injectConnectivityManager(ArticleFragment instance, ConnectivityManager manager) {
        instance.connectivityManager = manager;
    }
}
