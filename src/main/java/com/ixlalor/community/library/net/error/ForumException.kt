/*
 * Base of the forum errors, pairing an int code with a message. withCause sets the cause and
 * returns the same instance for chaining.
 */
package com.ixlalor.community.library.net.error

abstract class ForumException(val code: Int, msg: String?) : Exception(msg) {

    fun withCause(e: Throwable?): ForumException {
        initCause(e)

        return this
    }
}
