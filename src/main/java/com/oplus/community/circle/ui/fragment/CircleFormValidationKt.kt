/*
 * Returns true when a cover is set and the introduction is non-blank; name and reasons are not
 * checked.
 */
package com.oplus.community.circle.ui.fragment

import com.dalreren.perftest.ObservableCircleInfo

fun ObservableCircleInfo.isFormComplete(): Boolean {
    val cover = coverUri.get()
    val intro = introduction.get()
    return cover != null && !intro.isNullOrBlank()
}
