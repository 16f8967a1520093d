package com.dalreren.perftest

/** The running app's environment, under the name the date formats give its holder. */
typealias CurrentActivityHolder = AccountManager2
