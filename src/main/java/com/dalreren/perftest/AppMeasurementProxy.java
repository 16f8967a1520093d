/*
 * Declares the calls a measurement backend offers: logging named events with a parameter bundle,
 * optionally at a given timestamp, reading plain and conditional user properties, attaching one
 * event listener and any number of subscribers, and reading app instance, screen and app
 * identifiers. The shown code defines no behavior, so each implementation decides what these calls
 * do.
 */
package com.dalreren.perftest;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AppMeasurementProxy {

    void logEvent(String origin, String name, Bundle params);

    /**
     * Same inputs as logEvent plus an explicit timestamp; no unit for it is fixed here.
     */
    void logEventWithTimestamp(String origin, String name, Bundle params, long timestamp);

    Map getUserProperties(String origin, String name, boolean internal);

    void setEventListener(MeasurementListener listener);

    void registerSubscriber(MeasurementSubscriber subscriber);

    void unregisterSubscriber(MeasurementSubscriber subscriber);

    String getAppInstanceId();

    String getCurrentScreenName();

    String getCurrentScreenClass();

    String getGmpAppId();

    long generateEventId();

    void setUserId(String userId);

    void setMinimumSessionDuration(String session);

    void setDefaultEventParameters(Bundle params);

    void clearConditionalUserProperty(String origin, String name, Bundle params);

    List getConditionalUserProperties(String origin, String prefix);

    int getMaxUserProperties(String origin);

    Object getFlagValue(int key);

}
