package com.dalreren.perftest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The scope of work that belongs to the whole process rather than to one screen.
 */
object ApplicationScope : CoroutineScope by MainScope()
