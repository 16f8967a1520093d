/*
 * Passes on measurement events whose names appear in the forwarding's eventNames set. For each one
 * it builds a Bundle holding the mapped name under "events" and hands it to the forwarding's
 * listener with message code 2.
 */
package com.dalreren.perftest;

import android.os.Bundle;

import java.util.Objects;

final class AnalyticsEventForwarder implements MeasurementSdk.OnEventListener {
   final EventForwarding forwarder;

   public AnalyticsEventForwarder(EventForwarding forwarding) {
      Objects.requireNonNull(forwarding);
      this.forwarder = forwarding;
   }

   @Override
   public final void onEvent(String origin, String name, Bundle params, long timestampMillis) {
      EventForwarding forwarder = this.forwarder;
      if (!forwarder.eventNames.contains(name)) {
         return;
      }
      Bundle event = new Bundle();
      int mode = AnalyticsConstants.mode;
      String mappedName = EventNameMapper.map(name);
      // When EventNameMapper has no mapping and returns null, the raw event name is sent.
      event.putString("events", mappedName != null ? mappedName : name);
      forwarder.listener().onMessageTriggered(2, event);
   }
}
