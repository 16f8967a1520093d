/*
 * Routes breadcrumb and event logging to an analytics connector that may only become available
 * after construction. Until then, default implementations handle both, and breadcrumb handlers
 * registered through getBreadcrumbHandler are queued. When the AvailableNotifier reports the
 * connector, the callback registers a listener under one of two origins. On success it builds a
 * breadcrumb receiver and a timed logger, replays the queued handlers into the receiver and swaps
 * both volatile fields. The wrappers from getLogger and getBreadcrumbHandler read those fields on
 * every call, so they keep working across the swap.
 */
package com.dalreren.perftest;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AnalyticsBridge {
  private final AvailableNotifier<AnalyticsConnector> connector;
  private volatile BreadcrumbSource breadcrumbHandler;

  /**
   * Handlers queued while the default breadcrumb source is active, kept for replay into the
   * receiver built once the connector arrives.
   */
  @GuardedBy("this")
  private final List<BreadcrumbHandler> pendingBreadcrumbHandlers;

  private volatile AnalyticsLogger analyticsLogger;

  public AnalyticsBridge(final AvailableNotifier<AnalyticsConnector> connector) {
    this(connector, new DefaultBreadcrumbHandler(), new DefaultAnalyticsLogger());
  }

  public AnalyticsBridge(
      final AvailableNotifier<AnalyticsConnector> connector,
      @NonNull final BreadcrumbSource breadcrumbHandler,
      @NonNull final AnalyticsLogger analyticsLogger) {
    this.connector = connector;
    this.breadcrumbHandler = breadcrumbHandler;
    this.pendingBreadcrumbHandlers = new ArrayList<>();
    this.analyticsLogger = analyticsLogger;
    registerListener();
  }

  private void registerListener() {
    connector.whenAvailable(
        connectorProvider -> {
          Logger.getLogger().debug("AnalyticsConnector now available.");

          final AnalyticsConnector analyticsConnector = connectorProvider.get();

          final OriginEventLogger connectorListener = new OriginEventLogger(analyticsConnector);
          final ConnectorAnalyticsListener messagingTopicsAnalyticsListener =
              new ConnectorAnalyticsListener();
          final AnalyticsConnector.ListenerHandle analyticsRegistrationResult =
              registerOriginListener(analyticsConnector, messagingTopicsAnalyticsListener);

          // Null means neither origin accepted the listener, so the default handler and logger
          // stay in place and only a warning is logged.
          if (analyticsRegistrationResult != null) {
            Logger.getLogger().debug("Registered Firebase Analytics listener.");
            final BreadcrumbEventReceiver safeBreadcrumbHandler = new BreadcrumbEventReceiver();
            final TimedAnalyticsLogger safeAnalyticsLogger =
                new TimedAnalyticsLogger(connectorListener, 500, TimeUnit.MILLISECONDS);

            // This block locks the same monitor as getBreadcrumbHandler's wrapper. While the
            // default source is active, a handler added concurrently is therefore either queued
            // before the replay or registered on the new receiver after the swap.
            synchronized (AnalyticsBridge.this) {
              for (final BreadcrumbHandler handler : pendingBreadcrumbHandlers) {
                safeBreadcrumbHandler.registerBreadcrumbHandler(handler);
              }

              messagingTopicsAnalyticsListener.setBreadcrumbReceiver(safeBreadcrumbHandler);
              messagingTopicsAnalyticsListener.setOriginEventReceiver(safeAnalyticsLogger);

              breadcrumbHandler = safeBreadcrumbHandler;
              analyticsLogger = safeAnalyticsLogger;
            }
          } else {
            Logger.getLogger().warn("Could not register Firebase Analytics listener; a listener is already registered.");
          }
        });
  }

  /**
   * Tries origin "clx" first and falls back to "crash" only when that returns null; it returns
   * whichever handle succeeded, or null if both failed.
   */
  private static AnalyticsConnector.ListenerHandle registerOriginListener(
      @NonNull final AnalyticsConnector analyticsConnector,
      @NonNull final ConnectorAnalyticsListener messagingTopicsAnalyticsListener) {
    final AnalyticsConnector.ListenerHandle analyticsRegistration =
        analyticsConnector.registerAnalyticsConnectorListener(
            "clx", messagingTopicsAnalyticsListener);

    if (analyticsRegistration == null) {
      Logger.getLogger().debug("Could not register AnalyticsConnectorListener with Crashlytics origin.");

      final AnalyticsConnector.ListenerHandle legacyAnalyticsRegistration =
          analyticsConnector.registerAnalyticsConnectorListener(
              "crash", messagingTopicsAnalyticsListener);

      if (legacyAnalyticsRegistration != null) {
        Logger.getLogger().warn("A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.");
      }

      return legacyAnalyticsRegistration;
    } else {
      return analyticsRegistration;
    }
  }

  /**
   * @return an AnalyticsLogger that forwards each event to the currently set logger.
   */
  public AnalyticsLogger getLogger() {
    // The lambda reads the volatile field on each call, so a logger taken before the connector
    // arrived forwards to the timed logger afterwards.
    return (eventName, eventParams) -> analyticsLogger.logEvent(eventName, eventParams);
  }

  public BreadcrumbSource getBreadcrumbHandler() {
    return handler -> {
      synchronized (AnalyticsBridge.this) {
        // With a custom source passed to the constructor nothing is queued, so those handlers are
        // not replayed into the receiver installed later.
        if (breadcrumbHandler instanceof DefaultBreadcrumbHandler) {
          pendingBreadcrumbHandlers.add(handler);
        }
        breadcrumbHandler.registerBreadcrumbHandler(handler);
      }
    };
  }
}
