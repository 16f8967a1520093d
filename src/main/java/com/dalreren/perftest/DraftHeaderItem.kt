/*
 * A draft list item whose header layout is the shared layout_draft_header resource.
 */
package com.dalreren.perftest

import com.oplus.community.profile.R

class DraftHeaderItem(draftDTO: DraftDTO?) : DraftListItem(draftDTO) {

    companion object {
        /**
         * 获取标题布局
         */
        @JvmStatic
        val headerLayout: Int = R.layout.layout_draft_header

        /**
         * Wraps no draft at all.
         */
        fun createEmpty(): DraftHeaderItem {
            return DraftHeaderItem(null)
        }
    }

    override val headerLayoutRes: Int
        get() = headerLayout
}
