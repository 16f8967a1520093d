/*
 * Draft article item built only through Factory.create and rendered with
 * PollOptionFooterViewHolder's layout resource.
 */
package com.dalreren.perftest

class ItemWithDefaults private constructor(item: BaseDraftItem) : ArticleItemBase(item) {
    companion object Factory {
        fun create(item: BaseDraftItem): ItemWithDefaults {
            return ItemWithDefaults(item)
        }
    }

    override val layoutResId: Int
        get() = PollOptionFooterViewHolder.layoutRes
}
