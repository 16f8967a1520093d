/*
 * Wraps a Focus value so it can be passed where a HolderMarker is expected.
 */
package com.dalreren.perftest

internal class FocusHolder(val focus: Focus) : HolderMarker
