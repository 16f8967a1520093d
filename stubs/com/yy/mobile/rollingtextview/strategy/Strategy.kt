// Stands in for the rolling-number view library com.yy.mobile.rollingtextview (Maven Central only,
// not served here): the character strategies, reduced to the one the forum uses and its direction.
package com.yy.mobile.rollingtextview.strategy

open class CharOrderStrategy(val direction: Direction)

object Strategy {
    @JvmStatic
    fun SameDirectionAnimation(direction: Direction): CharOrderStrategy = CharOrderStrategy(direction)
}
