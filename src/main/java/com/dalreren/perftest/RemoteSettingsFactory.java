/*
 * Factory for Firebase Sessions' RemoteSettings that holds five Lazy dependencies and resolves
 * them only when get is called. The constructor and create build the factory in the same way.
 * provideRemoteSettings constructs RemoteSettings from resolved values, and get reuses it, so each
 * get returns a new RemoteSettings.
 */
package com.dalreren.perftest;

import com.google.firebase.sessions.settings.RemoteSettings;

public final class RemoteSettingsFactory implements Factory<RemoteSettings> {
  private final Lazy<AppInfo> appInfoProvider;

  private final Lazy<SettingsCache> settingsProvider;

  private final Lazy<Clock> clockProvider;

  private final Lazy<Encoder> encoderProvider;

  private final Lazy<BlockingDispatcher> blockingProvider;

  public RemoteSettingsFactory(
      Lazy<AppInfo> appInfoProvider,
      Lazy<SettingsCache> settingsProvider,
      Lazy<Clock> clockProvider,
      Lazy<Encoder> encoderProvider,
      Lazy<BlockingDispatcher> blockingProvider) {
    this.appInfoProvider = appInfoProvider;
    this.settingsProvider = settingsProvider;
    this.clockProvider = clockProvider;
    this.encoderProvider = encoderProvider;
    this.blockingProvider = blockingProvider;
  }

  public static RemoteSettingsFactory create(
      Lazy<AppInfo> appInfoProvider,
      Lazy<SettingsCache> settingsProvider,
      Lazy<Clock> clockProvider,
      Lazy<Encoder> encoderProvider,
      Lazy<BlockingDispatcher> blockingProvider) {
    return new RemoteSettingsFactory(
        appInfoProvider, settingsProvider, clockProvider, encoderProvider, blockingProvider);
  }

  /**
   * The parameter names end in Provider, but these receive resolved instances, not Lazy wrappers.
   */
  public static RemoteSettings provideRemoteSettings(
      AppInfo appInfo,
      SettingsCache settingsProvider,
      Clock clockProvider,
      Encoder encoderProvider,
      BlockingDispatcher blockingProvider) {
    return new RemoteSettings(
        appInfo, settingsProvider, clockProvider, encoderProvider, blockingProvider);
  }

  @Override
    public RemoteSettings get() {
    // Resolves all five Lazy values on every call, in the order app info, settings cache, clock,
    // encoder, blocking dispatcher, before the RemoteSettings is built.
    return provideRemoteSettings(
        appInfoProvider.get(),
        settingsProvider.get(),
        clockProvider.get(),
        encoderProvider.get(),
        blockingProvider.get());
  }
}
