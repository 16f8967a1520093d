package com.dalreren.perftest

import android.content.Intent
import android.net.Uri

/**
 * The capture intents that a file chooser lists first, and the file that a capture writes to
 * (null when none is offered).
 */
class ChooserIntents(private val intents: Array<Intent>, private val captureUri: Uri?) {
    fun initialIntents(): Array<Intent> = intents

    fun captureUri(): Uri? = captureUri
}
