/*
 * Runs a factory on a context and returns its result; if a class it needs is missing at runtime,
 * it logs under the tag and returns null.
 */
package com.dalreren.perftest

import android.content.Context
import android.util.Log

object AdServicesHelper {
  fun <T> invokeSafely(
    context: Context,
    tag: String,
    manager: (Context) -> T
  ): T? {
    try {
      return manager.invoke(context)
    } catch (exception: NoClassDefFoundError) {
      Log.d(
        tag,
        "Unable to find adservices code, check manifest for uses-library tag, versionS=" + SdkExtensionHelper.android12ExtensionVersion
      )
    }
    return null
  }
}
