package com.dalreren.perftest

/**
 * What a row of the drafts list asks of its screen: to delete the draft (after the user confirms)
 * and to open it in the publisher.
 */
interface DraftActionListener {
    fun deleteDraft(draftUiModel: DraftUiModel?)

    fun jumpToPublisher(draftDTO: DraftDTO?)
}
