/*
 * Wraps a DraftDTO as an auto-saved draft list item; the companion gives its view type, 8, its
 * layout and a factory.
 */
package com.dalreren.perftest

import com.oplus.community.profile.R

/**
 * 自动保存 草稿箱 布局类型的item
 */
class DraftLayoutItem(
    draftDTO: DraftDTO
) : BaseDraftItem(draftDTO) {

    /**
     * Returns the same layout the companion exposes as layoutRes.
     */
    override fun getLayoutRes(): Int = R.layout.layout_draft_content

    companion object {
        /** 自动保存草稿箱item的viewType*/
        const val viewType = 1 shl 3

        /** 自动保存草稿箱item的布局*/
        val layoutRes = R.layout.layout_draft_content

        /** 创建自动保存草稿箱item*/
        fun createItem(draftDTO: DraftDTO): DraftLayoutItem {
            return DraftLayoutItem(draftDTO)
        }
    }

}
