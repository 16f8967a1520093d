package com.dalreren.perftest

/**
 * One row of the drafts list: a draft, or, with no draft, the tip row that heads the list.
 */
data class DraftUiModel(val draft: DraftDTO? = null) {
    /** The tip row heads the list; every other row is a draft. */
    val isHeader: Boolean get() = draft == null
}

/** The rows the drafts list adds besides its drafts. */
object DraftItems {
    /** The tip row at the head of a refreshed, non-empty list. */
    fun create(): DraftUiModel = DraftUiModel(null)
}

/** Turns a page of drafts into list rows. */
object DraftFilter {
    /**
     * Each draft of the page becomes a row; [keyword] is the text a draft with neither title nor
     * content shows instead.
     */
    fun filter(data: PageData<DraftDTO>, keyword: String?): List<DraftUiModel> =
        data.list.map { draft ->
            draft.setDefaultContent(keyword)
            DraftUiModel(draft)
        }
}
