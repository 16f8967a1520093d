package com.dalreren.perftest

/**
 * Descriptor for [LinkedHashMap] instances.
 */
class LinkedHashMapDescriptor(
    keyDesc: SerialDescriptor,
    valueDesc: SerialDescriptor
) : MapDescriptor("kotlin.collections.LinkedHashMap", keyDesc, valueDesc)
