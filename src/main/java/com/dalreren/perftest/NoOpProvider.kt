/*
 * Implements Provider with an empty body, relying entirely on the interface's defaults.
 */
package com.dalreren.perftest

internal class NoOpProvider() : Provider {

}
