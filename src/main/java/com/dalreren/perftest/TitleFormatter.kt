package com.dalreren.perftest

import android.content.Context
import com.oplus.microfiche.R

/** The picker's done button text: plain with nothing selected, else "count/limit". */
object TitleFormatter {
    fun format(context: Context, selectedCount: Int, maxCount: Int): String =
        if (selectedCount == 0) {
            context.getString(R.string.nova_community_button_done_empty)
        } else {
            context.getString(R.string.nova_community_button_done_selected, selectedCount, maxCount)
        }
}
