/*
 * Holds integer modes 0, 1 and 2 in a companion. wrap returns its argument unchanged, and isSame
 * is plain equality.
 */
package com.dalreren.perftest

class IntModes {
    companion object {
        private val FIRST_VALUE = wrap(0)
        private val SECOND_VALUE = wrap(1)
        private val THIRD_VALUE = wrap(2)

        val first get() = FIRST_VALUE

        @Suppress("unused")
        val third get() = THIRD_VALUE

        private fun wrap(value: Int): Int = value
        fun isSame(value: Int, mode: Int): Boolean = value == mode
    }
}
