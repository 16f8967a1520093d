package net.ixlalor.forums.widget.content

import android.content.Context
import android.widget.EditText
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog

/** An alert dialog holding one single-line edit field, with its hint, hint colour and text. */
class CustomEditTextDialog(context: Context) : AlertDialog(context) {

    val editText: EditText? = EditText(context).apply { setSingleLine() }

    /** The field's current text; null when the dialog has no field. */
    val text: String?
        get() = editText?.text?.toString()

    var hint: String?
        get() = editText?.hint?.toString()
        set(value) {
            editText?.hint = value
        }

    /** Colour resource of the hint; 0 until set. */
    @ColorRes
    var hintColor: Int = 0
        set(value) {
            field = value
            editText?.setHintTextColor(context.getColor(value))
        }

    init {
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val frame = FrameLayout(context)
        frame.setPadding(padding, 0, padding, 0)
        frame.addView(editText)
        setView(frame)
    }
}
