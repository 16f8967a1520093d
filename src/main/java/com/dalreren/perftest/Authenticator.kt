package com.dalreren.perftest

import java.io.IOException
import okhttp3.Request
import okhttp3.Response

fun interface Authenticator {
  /**
   * Returns a request that includes a credential to satisfy an authentication failure, or null to
   * decline.
   */
  @Throws(IOException::class)
  fun authenticate(route: Route?, response: Response): Request?

  companion object {
    /** An authenticator that knows no credentials and makes no attempt to authenticate. */
    @JvmField val NONE: Authenticator = NoOpAuthenticator()

    // Delegates to the platform java.net authentication mechanism instead of declining.
    @JvmField val JAVA_NET_AUTHENTICATOR: Authenticator = JavaNetAuthenticator()

    /** An authenticator that knows no credentials and makes no attempt to authenticate. */
    private class NoOpAuthenticator : Authenticator {
      override fun authenticate(route: Route?, response: Response): Request? = null
    }
  }
}
