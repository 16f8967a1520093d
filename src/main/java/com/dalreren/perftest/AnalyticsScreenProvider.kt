/*
 * Lets an implementing screen supply the name it reports to analytics.
 */
package com.dalreren.perftest

interface AnalyticsScreenProvider {

    fun getAnalyticsScreenName(): String

}
