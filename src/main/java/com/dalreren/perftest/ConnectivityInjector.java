/*
 * Dagger members injector that fills an ArticleFragment's connectivityManager field. create wraps
 * a provider; injectMembers asks the provider for a manager on every call and hands it to the
 * static injectConnectivityManager, which other code can also call directly when it already holds
 * a manager.
 */
package com.dalreren.perftest;

import android.net.ConnectivityManager;

import com.oplus.community.circle.ui.fragment.ArticleFragment;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ConnectivityInjector implements MembersInjector<ArticleFragment> {
    private final Provider<ConnectivityManager> connectivityManagerProvider;

    private ConnectivityInjector(Provider<ConnectivityManager> connectivityManagerProvider) {
        this.connectivityManagerProvider = connectivityManagerProvider;
    }

    public static MembersInjector<ArticleFragment> create(Provider<ConnectivityManager> connectivityManagerProvider) {
        return new ConnectivityInjector(connectivityManagerProvider);
    }

    @Override
    public void injectMembers(ArticleFragment instance) {
        // The provider is asked once per injected fragment, so whether fragments share one manager
        // depends on the provider.
        injectConnectivityManager(instance, connectivityManagerProvider.get());
    }

    public static void injectConnectivityManager(ArticleFragment instance, ConnectivityManager manager) {
        // Writes the field directly, so the fragment's field must be visible to this package.
        instance.connectivityManager = manager;
    }
}
