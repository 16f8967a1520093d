/*
 * Declares a subtype of BaseElement with no members of its own.
 */
package com.dalreren.perftest

interface CoroutineElement : BaseElement
