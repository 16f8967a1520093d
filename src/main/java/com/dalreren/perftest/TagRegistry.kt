/*
 * Holds one top-level mutable set of tag strings, shared by all callers; duplicates collapse.
 */
package com.dalreren.perftest

val tags: MutableSet<String> = mutableSetOf()
