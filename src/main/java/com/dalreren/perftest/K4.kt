package com.dalreren.perftest

/** AccountPageCallback under the short name the sign-in page extension implements. */
typealias k4 = AccountPageCallback
