package com.dalreren.perftest;

import android.net.ConnectivityManager;

import com.oplus.community.circle.ui.fragment.CommentPanelFragment;

public final class CommentPanelFragmentMembersInjector implements MembersInjector<CommentPanelFragment> {
    /**
     * Writes the field directly; passing a null instance throws NullPointerException.
     */
    public static void injectConnectivityManager(CommentPanelFragment instance, ConnectivityManager connectivityManager) {
        instance.connectivityManager = connectivityManager;
    }
}
