package com.oplus.community.common.ui.fragment

import android.view.View

/**
 * Told when the button of a [BlankFragment] (retry, and the like) is clicked; the activity and the
 * parent fragment that host it implement it.
 */
interface OnButtonClickListener {
    fun onClick(v: View)
}
