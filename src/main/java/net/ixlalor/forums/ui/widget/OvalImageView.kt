/*
 * Image view clipped to an oval that fills its bounds. The oval is computed from the view's
 * current width and height whenever the outline is requested, and clipToOutline makes the content
 * draw only inside it.
 */
package net.ixlalor.forums.ui.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

class OvalImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setOval(0,0, view.width, view.height)
            }
        }
        clipToOutline = true
    }
}
