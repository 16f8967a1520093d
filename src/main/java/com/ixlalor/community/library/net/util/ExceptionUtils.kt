/*
 * Follows the cause links to the innermost throwable, and returns the argument itself when it has
 * no cause.
 */
package com.ixlalor.community.library.net.util

object ExceptionUtils {

    @JvmStatic
    fun findRootCause(t: Throwable): Throwable {
        var rootExp = t
        while (rootExp.cause != null){
            rootExp = rootExp.cause!!
        }

        return rootExp
    }

}
