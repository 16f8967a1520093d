package com.dalreren.perftest

/** What a callback that answers nothing returns, as the code's callbacks name it. */
typealias VoidResult = Unit
