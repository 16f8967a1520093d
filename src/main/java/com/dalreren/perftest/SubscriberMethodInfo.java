/*
 * Describes one event subscriber method together with its event type, thread mode, priority and
 * sticky flag. Equality compares a key built from the declaring class name, the method name and
 * the event type name. Each object builds its key lazily under its own lock the first time it is
 * compared.
 */
package com.dalreren.perftest;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public class SubscriberMethodInfo {
    String methodKey;
    final Method method;
    final ThreadMode threadMode;
    final Class<?> eventType;
    final int priority;
    final boolean sticky;

    public SubscriberMethodInfo(Method method, Class<?> eventType, ThreadMode threadMode,
                                int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    private synchronized void buildMethodKey() {
        if (methodKey == null) {
            // For example, a method onEvent declared in com.x.A and taking com.x.Msg gives the key
            // "com.x.A#onEvent(com.x.Msg".
            methodKey = new StringBuilder(64).append(method.getDeclaringClass().getName()).append('#').append(method.getName())
                    .append('(').append(eventType.getName()).toString();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof SubscriberMethodInfo) {
            buildMethodKey();
            SubscriberMethodInfo otherSubscriberMethod = (SubscriberMethodInfo) other;
            otherSubscriberMethod.buildMethodKey();
            return methodKey.equals(otherSubscriberMethod.methodKey);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Equal instances have the same declaring class and method name, and Method.hashCode is
        // derived from just those two, so equal instances always hash alike.
        return method.hashCode();
    }
}
