/*
 * Builds a Firebase sessions SettingsCacheImpl from three providers: a coroutine context, an
 * IoScope and a settings store for SettingsTimeout. create only wraps the three providers in a
 * factory. Each get() asks every provider for a value and hands the results to newInstance, which
 * calls the SettingsCacheImpl constructor directly. Callers that already hold the three values can
 * call newInstance themselves.
 */
package com.dalreren.perftest;

import com.google.firebase.sessions.settings.SettingsCacheImpl;

public final class SettingsCacheImplFactory implements Factory2<SettingsCacheImpl> {

    private final ValueProvider<kotlin.coroutines.d> coroutineContextProvider;

    private final ValueProvider<IoScope> ioScopeProvider;

    private final ValueProvider<SettingsStore<SettingsTimeout>> settingsTimeoutProvider;

    public SettingsCacheImplFactory(
            final ValueProvider<kotlin.coroutines.d> coroutineContextProvider,
            final ValueProvider<IoScope> ioScopeProvider,
            final ValueProvider<SettingsStore<SettingsTimeout>> settingsTimeoutProvider
    ) {
        this.coroutineContextProvider = coroutineContextProvider;
        this.ioScopeProvider = ioScopeProvider;
        this.settingsTimeoutProvider = settingsTimeoutProvider;
    }

    public static SettingsCacheImplFactory create(
            final ValueProvider<kotlin.coroutines.d> coroutineContextProvider,
            final ValueProvider<IoScope> ioScopeProvider,
            final ValueProvider<SettingsStore<SettingsTimeout>> settingsTimeoutProvider
    ) {
        return new SettingsCacheImplFactory(
                coroutineContextProvider,
                ioScopeProvider,
                settingsTimeoutProvider
        );
    }

    public static SettingsCacheImpl newInstance(
            final kotlin.coroutines.d coroutineContext,
            final IoScope ioScope,
            final SettingsStore<SettingsTimeout> settingsTimeout
    ) {
        return new SettingsCacheImpl(
                coroutineContext,
                ioScope,
                settingsTimeout
        );
    }

    @Override
    public SettingsCacheImpl get() {
        // Providers are queried in constructor-argument order, and each call builds a new
        // SettingsCacheImpl, so any sharing of one instance has to come from the caller.
        return newInstance(
                this.coroutineContextProvider.get(),
                this.ioScopeProvider.get(),
                this.settingsTimeoutProvider.get()
        );
    }
}
