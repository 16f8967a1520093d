package com.dalreren.perftest;

import android.net.ConnectivityManager;

import com.oplus.community.circle.ui.fragment.CommentDetailFragment;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CommentDetailFragmentMembersInjector implements MembersInjector<CommentDetailFragment> {
    private final Provider<ConnectivityManager> connectivityManagerProvider;

    private CommentDetailFragmentMembersInjector(Provider<ConnectivityManager> connectivityManagerProvider) {
        this.connectivityManagerProvider = connectivityManagerProvider;
    }

    public static MembersInjector<CommentDetailFragment> create(Provider<ConnectivityManager> connectivityManagerProvider) {
        return new CommentDetailFragmentMembersInjector(connectivityManagerProvider);
    }

    @Override
    public void injectMembers(CommentDetailFragment instance) {
        injectConnectivityManager(instance, connectivityManagerProvider.get());
    }

    /**
     * Writes the field directly; passing a null instance throws NullPointerException.
     */
    public static void injectConnectivityManager(CommentDetailFragment instance, ConnectivityManager connectivityManager) {
        instance.connectivityManager = connectivityManager;
    }
}
