/*
 * Open base class exposing a fixed SettingsPageState as type, for subclasses.
 */
package com.dalreren.perftest

open class TypeHolder(val type: SettingsPageState)
