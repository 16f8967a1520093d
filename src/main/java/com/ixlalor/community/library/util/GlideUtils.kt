/*
 * An empty singleton object that holds no state and defines no functions.
 */
package com.ixlalor.community.library.util

object GlideUtils {

}
