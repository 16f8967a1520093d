@file:JvmName("NameTextBindings")

package com.dalreren.perftest

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.oplus.community.resources.R

/**
 * A user's name in a row (the member list, the mention list): the name, bold or not, on one line or not, with an
 * icon after it, and followed by the "following" label when the user is one the viewer follows.
 */
@BindingAdapter(value = ["name", "bold", "singleLine", "endIcon", "following"], requireAll = false)
fun bindName(view: TextView, name: String?, bold: Boolean, singleLine: Boolean, endIcon: Drawable?, following: Boolean) {
    view.text = if (following && !name.isNullOrEmpty()) {
        "$name · ${view.context.getString(R.string.nova_community_label_following)}"
    } else {
        name
    }
    view.setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
    view.isSingleLine = singleLine
    view.ellipsize = if (singleLine) TextUtils.TruncateAt.END else null
    view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, endIcon, null)
}
