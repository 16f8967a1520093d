package com.heytap.store.platform.network

import java.io.IOException

/**
 * A response the store's API could not turn into a message, with the error code it maps to.
 */
class BaseMessageException(message: String, val code: Int) : IOException(message)
