/*
 * Declares how to add and remove listeners that receive a possibly null Configuration.
 */
package com.dalreren.perftest

import android.content.res.Configuration

interface ConfigurationListenerRegistry {
    fun addOnConfigurationChangedListener(listener: ValueConsumer2<Configuration?>?)

    fun removeOnConfigurationChangedListener(listener: ValueConsumer2<Configuration?>?)
}
