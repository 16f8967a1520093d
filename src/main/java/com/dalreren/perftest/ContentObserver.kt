/*
 * Declares an empty subtype of CircleEventSource; implementers supply only what CircleEventSource
 * requires.
 */
package com.dalreren.perftest

interface ContentObserver : CircleEventSource {

}
