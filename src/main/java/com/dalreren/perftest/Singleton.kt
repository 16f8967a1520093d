/*
 * Declares an empty object that has one shared instance.
 */
package com.dalreren.perftest

object Singleton
