package com.dalreren.perftest

/**
 * The build's debugging switches: strict mode and the test mode of the sign-in page. Both are off
 * unless the setting (a system property) of the same name is "true".
 */
object RegexFactory {
    @JvmStatic
    fun isStrictMode(): Boolean = System.getProperty("community.strictMode").toBoolean()

    @JvmStatic
    fun isTestMode(): Boolean = System.getProperty("community.testMode").toBoolean()
}
