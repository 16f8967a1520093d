/*
 * Takes no input and returns true on every call.
 */
package com.oplus.community.publisher.ui.fragment

private object AlwaysTrueSupplier : () -> Boolean {
    override fun invoke(): Boolean = true
}
