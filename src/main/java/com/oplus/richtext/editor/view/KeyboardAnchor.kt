/*
 * A FrameLayout that derives the keyboard height from window insets and passes it to a host
 * callback only when it changes.
 */
package com.oplus.richtext.editor.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class KeyboardAnchor @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var onKeyboardHeightChanged: ((Int) -> Unit)? = null
    var imeHeightPre: Int = 0

    init {
        // 监听窗口 insets，键盘高度变化时回调
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val bars = WindowInsetsCompat.Type.systemBars()
            // This is the bottom of the system bars plus IME union minus the bars alone; for
            // example, 900 and 48 give 852, and with the keyboard hidden both are equal, giving 0.
            val ime = insets.getInsets(bars or WindowInsetsCompat.Type.ime()).bottom - insets.getInsets(bars).bottom
            // Because the starting value is 0, a first dispatch with the keyboard hidden fires no
            // callback.
            if (imeHeightPre != ime) {
                onKeyboardHeightChanged?.invoke(ime)
                imeHeightPre = ime
            }
            // The insets are returned unconsumed, so dispatch continues to child views.
            insets
        }
    }
}
