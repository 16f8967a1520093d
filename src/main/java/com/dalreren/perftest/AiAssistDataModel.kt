package com.dalreren.perftest

import com.oplus.community.model.entity.AttachmentUiModel

/**
 * What a comment row shows of a comment besides its author and counts: the text and the attachment
 * as shown (a draft's or the sent comment's), and, for an AI-assistant answer, the state of its
 * reasoning. The comment-detail rows bind it as uiState, the AI-assist card as aiAssistState.
 */
class AiAssistDataModel(
    val text: CharSequence? = null,
    val attachment: AttachmentUiModel? = null,
    val reasoningText: String? = null,
    val isReasoning: Boolean = false,
    val isDetailsHidden: Boolean = false,
) {
    /** True when there is neither text nor an attachment to show. */
    fun isEmpty(): Boolean = text.isNullOrBlank() && attachment == null
}
