/*
 * Exposes SetDescriptorHelper.build as an extension that turns a serial descriptor into a set of
 * strings.
 */
package com.dalreren.perftest

public fun SerialDescriptor.toStringSet(): Set<String> = SetDescriptorHelper.build(this)
