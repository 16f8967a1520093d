package com.dalreren.perftest

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import com.oplus.community.common.R

/**
 * Watches a free-text field against a soft length limit: the text may run over, and while it does
 * the counter view shows by how many characters (in the warning colour); under the limit it is
 * hidden. The caller decides what happens to an over-long text on submit.
 */
object TextLimitHelper {

    @JvmStatic
    fun bindLimit(edittext: EditText, counter: TextView, maxLength: Int) {
        edittext.doAfterTextChanged { editable ->
            val over = (editable?.length ?: 0) - maxLength
            if (over > 0) {
                val context = edittext.context
                counter.visibility = View.VISIBLE
                counter.text = context.resources.getQuantityString(R.plurals.nova_community_text_exceeded, over, over)
                counter.setTextColor(ContextCompat.getColor(context, R.color.coui_common_warning_color))
            } else {
                counter.visibility = View.GONE
            }
        }
    }
}
