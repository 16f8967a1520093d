/*
 * Builds WorkManager input Data that records a worker class name, then lets the caller add more
 * entries.
 */
package com.dalreren.perftest

import androidx.work.CoroutineWorker
import androidx.work.Data
import kotlin.reflect.KClass

fun KClass<out CoroutineWorker>.createRouterWorkData(block: (Data.Builder.() -> Unit)? = null): Data = Data.Builder().apply {
  // qualifiedName is null for local or anonymous classes, and then a null string is stored.
  putString("RouterWorkerDelegateClassName", qualifiedName)
  // The block runs after the class name is set, so it can add entries or overwrite that key.
  block?.invoke(this)
}.build()
