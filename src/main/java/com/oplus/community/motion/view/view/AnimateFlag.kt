/*
 * Bit flags selecting scale and alpha animations, combined into an integer mask.
 */
package com.oplus.community.motion.view.view

enum class AnimateFlag(val value: Int) {
    NONE(0),
    SCALE(1),
    ALPHA(1 shl 1),
    ALL(SCALE.value or ALPHA.value);

    fun include(targetAnimateValue: Int): Boolean {
        // Every bit of this flag must be set, so NONE matches any mask.
        return (targetAnimateValue and value) == value
    }

}
