/*
 * Registers and unregisters ValueConsumer2 listeners that receive Intents delivered as new
 * intents.
 */
package com.dalreren.perftest

import android.content.Intent

interface IntentListenerHost {

    fun addOnNewIntentListener(listener: ValueConsumer2<Intent>)

    fun removeOnNewIntentListener(listener: ValueConsumer2<Intent>)

}
