/*
 * Holds a locale and a follow-system-locale flag, each with its own setter.
 */
package com.dalreren.perftest

import java.util.Locale

interface LocaleStore {

    val isFollowingSystemLocale: Boolean

    val locale: Locale

    fun setFollowSystemLocale(value: Boolean)

    fun persistLocale(locale: Locale)
}
