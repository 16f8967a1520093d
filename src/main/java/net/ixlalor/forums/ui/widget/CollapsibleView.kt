/*
 * Abstract LinearLayout that holds a collapsed flag, which subclasses draw through
 * updateCollapseView. Changes are reported with a tag to an optional listener.
 */
package net.ixlalor.forums.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

@Suppress("LeakingThis")
abstract class CollapsibleView : LinearLayout {
    /**
     * Until this is true, collapse changes are stored silently, and setting it later does not
     * replay them.
     */
    var mInit: Boolean = false

    var tag: String? = null
    var collapseChangeListener: CollapseChangeListener? = null

    /**
     * Whether this view is currently collapsed. Once [mInit] is set, a change
     * updates the view and is reported to [collapseChangeListener].
     */
    open var collapse: Boolean = true
        set(value) {
            // Assigning the current value does nothing, so the listener hears only real changes,
            // such as true to false.
            if (field != value) {
                field = value

                if (!mInit) {
                    return
                }
                updateCollapseView()

                collapseChangeListener?.onCollapseChanged(tag, collapse)
            }
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) :
            super(context, attributeSet, defStyleAttr)

    abstract fun updateCollapseView()

    interface CollapseChangeListener {
        fun onCollapseChanged(tag: String?, isCollapse: Boolean)
    }
}
