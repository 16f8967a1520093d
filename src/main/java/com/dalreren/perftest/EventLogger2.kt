/*
 * Extends EventLoggerBase and declares no members of its own.
 */
package com.dalreren.perftest

interface EventLogger2 : EventLoggerBase {

}
