package com.dalreren.perftest;

/**
 * Schedules events for delivery.
 */
public interface TaskScheduler {

  /**
   * Schedules an attempt to send the given event.
   *
   * @param context the {@link TransportContext}  for this request.
   * @param event the {@link TransportEvent}  that needs to be sent.
   * @param TransportCallback code that will be executed once the event has been processed.
   */
  void schedule(
      TransportContext context, TransportEvent event, TransportCallback TransportCallback);
}
