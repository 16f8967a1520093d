/*
 * Task continuation that reads the "notification_data" Intent from a finished task's Bundle result
 * and wraps it in a CloudMessage, or yields null when the Bundle holds no such entry.
 */
package com.dalreren.perftest;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.cloudmessaging.CloudMessage;

public final class CloudMessageConverter implements TaskContinuation {

    /**
     * Single shared instance; the private constructor keeps callers from making others.
     */
    public static final CloudMessageConverter INSTANCE = new CloudMessageConverter();

    private CloudMessageConverter() {
    }

    @Override
    public final Object then(Task task) {
        Intent intent = ((Bundle) task.getResult())
                .getParcelable("notification_data");
        return intent == null ? null : new CloudMessage(intent);
    }

}
