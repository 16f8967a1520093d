/*
 * A SubtypeBase that adds no members of its own.
 */
package com.dalreren.perftest

class EmptySubtype : SubtypeBase()
