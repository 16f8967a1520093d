/*
 * Holds a permission request with its code and callbacks; equality and hashing use only the
 * permission set, so two requests for the same permissions match whatever their code or callbacks.
 */
package com.dalreren.perftest

import com.afollestad.assent.AssentResult
import com.afollestad.assent.Permission

internal class PendingRequest(
  val permissions: Set<Permission>,
  var requestCode: Int,
  val callbacks: List<Invoker<AssentResult, kotlin.Unit>>,
) {
  override fun equals(other: kotlin.Any?): Boolean {
    return other != null &&
        other is PendingRequest &&
        permissions == other.permissions
  }

  override fun hashCode(): Int {
    return permissions.hashCode()
  }

  override fun toString(): kotlin.String {
    return "PendingRequest(permissions=$permissions, requestCode=$requestCode, callbacks=$callbacks)"
  }
}
