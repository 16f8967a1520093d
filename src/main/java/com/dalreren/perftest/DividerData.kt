package com.dalreren.perftest

/** The draft item behind a divider row of the comment detail: it carries nothing. */
class DividerData private constructor() : BaseDraftItem() {
    companion object {
        fun create(): DividerData = DividerData()
    }
}
