/*
 * Subclasses InsetsAdapter with no members, so it behaves as its base.
 */
package com.dalreren.perftest

internal class ComposeInsetsAdapter() : InsetsAdapter()
