/*
 * Null-or-empty check for any CharSequence, callable statically from Java.
 */
package net.ixlalor.forums.datamasking

object Agency {
    @JvmStatic
    fun isNullOrEmpty(sequence: CharSequence?): Boolean {
        return sequence == null || sequence.isEmpty()
    }
}
