/*
 * Callback that ignores its argument and always returns null.
 */
package com.oplus.reward.ui.components

object NoOpCallback : (Any?) -> Nothing? {
    override fun invoke(param: Any?): Nothing? = null
}
