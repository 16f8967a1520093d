/*
 * Dagger members injector that fills the connectivityManager field of a CommentPanelFragment.
 * create wraps a provider, and each injectMembers call asks that provider for a
 * ConnectivityManager and passes it to the static injectConnectivityManager, which can also be
 * called directly when a manager is already at hand.
 */
package com.dalreren.perftest;

import android.net.ConnectivityManager;

import com.oplus.community.circle.ui.fragment.CommentPanelFragment;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CommentPanelFragmentMembersInjector implements MembersInjector<CommentPanelFragment> {
    private final Provider<ConnectivityManager> connectivityManagerProvider;

    private CommentPanelFragmentMembersInjector(Provider<ConnectivityManager> connectivityManagerProvider) {
        this.connectivityManagerProvider = connectivityManagerProvider;
    }

    public static MembersInjector<CommentPanelFragment> create(Provider<ConnectivityManager> connectivityManagerProvider) {
        return new CommentPanelFragmentMembersInjector(connectivityManagerProvider);
    }

    @Override
    public void injectMembers(CommentPanelFragment instance) {
        // The provider is asked once per injectMembers call, so injecting the same fragment twice
        // fetches a value twice.
        injectConnectivityManager(instance, connectivityManagerProvider.get());
    }

    public static void injectConnectivityManager(CommentPanelFragment instance, ConnectivityManager connectivityManager) {
        instance.connectivityManager = connectivityManager;
    }
}
