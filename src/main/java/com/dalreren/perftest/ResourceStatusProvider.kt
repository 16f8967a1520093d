package com.dalreren.perftest

import com.bumptech.glide.integration.ktx.Status

/**
 * Because the class is sealed, every subclass must live in this module and package. ResourceT is
 * not used by the member shown here.
 */
sealed class ResourceStatusProvider<ResourceT> {

  /**
   * Returns the [Status] of the resource.
   */
  abstract fun getStatus(): Status
}
