// Stands in for the rolling-number view library com.yy.mobile.rollingtextview (Maven Central only,
// not served here): the scroll directions its strategies take.
package com.yy.mobile.rollingtextview.strategy

enum class Direction {
    SCROLL_UP,
    SCROLL_DOWN,
    SCROLL_LEFT,
    SCROLL_RIGHT
}
