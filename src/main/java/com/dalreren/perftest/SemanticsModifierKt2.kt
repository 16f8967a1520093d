package com.dalreren.perftest

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Sets the semantics for the modified element using the provided [properties] function.
 *
 * @param properties The lambda function that sets the semantic properties on the [SemanticsPropertyReceiver].
 */
fun Modifier.withSemantics(
    properties: SemanticsPropertyReceiver.() -> Unit = {}
) = then(SemanticsModifier(properties))
