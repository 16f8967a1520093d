package com.dalreren.perftest

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import androidx.annotation.StringRes
import com.oplus.microfiche.util.showToastRes

/**
 * The rich editors' length limit: keeps at most [maxLength] characters, as InputFilter.LengthFilter
 * does, and tells the user with the toast [tipsResId] when typed or pasted text had to be cut.
 */
class MaxLengthFilter(
    private val context: Context,
    maxLength: Int,
    @StringRes private val tipsResId: Int
) : InputFilter.LengthFilter(maxLength) {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val result = super.filter(source, start, end, dest, dstart, dend)
        // LengthFilter hands back null when the text fits; anything else is the cut text. A deletion
        // (nothing typed) never shows the tip.
        if (result != null && end > start) {
            context.showToastRes(tipsResId)
        }
        return result
    }
}
