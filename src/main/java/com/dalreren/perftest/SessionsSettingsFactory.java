/*
 * Creates SessionsSettings from two Lazy<Dispatcher> holders. create and the constructor only
 * store the holders. Each get() asks both holders for their dispatchers and builds a new
 * SessionsSettings through newInstance, so separate calls to get() never share an instance.
 */
package com.dalreren.perftest;

import com.google.firebase.sessions.settings.SessionsSettings;

public final class SessionsSettingsFactory implements Factory2<SessionsSettings> {
    private final Lazy<Dispatcher> mBlockingDispatcherProvider;

    private final Lazy<Dispatcher> mBackgroundDispatcherProvider;

    public SessionsSettingsFactory(Lazy<Dispatcher> blockingDispatcherProvider,
                                   Lazy<Dispatcher> backgroundDispatcherProvider) {
        this.mBlockingDispatcherProvider = blockingDispatcherProvider;
        this.mBackgroundDispatcherProvider = backgroundDispatcherProvider;
    }

    public static SessionsSettingsFactory create(
            Lazy<Dispatcher> blockingDispatcherProvider,
            Lazy<Dispatcher> backgroundDispatcherProvider) {
        return new SessionsSettingsFactory(blockingDispatcherProvider, backgroundDispatcherProvider);
    }

    public static SessionsSettings newInstance(Dispatcher blockingDispatcher,
                                               Dispatcher backgroundDispatcher) {
        // Argument order matters: the blocking dispatcher goes first and the background one
        // second, and both share a type.
        return new SessionsSettings(blockingDispatcher, backgroundDispatcher);
    }

    @Override
    public SessionsSettings get() {
        return newInstance(mBlockingDispatcherProvider.get(), mBackgroundDispatcherProvider.get());
    }
}
