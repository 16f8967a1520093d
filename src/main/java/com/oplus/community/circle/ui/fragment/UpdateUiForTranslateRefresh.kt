package com.oplus.community.circle.ui.fragment

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body launched by `updateUiForTranslate` that refreshes the fragment's translated UI.
 */
internal class UpdateUiForTranslateRefresh(
    private val fragment: CommentDetailFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The given scope is ignored; the refresh depends only on the fragment captured at
        // construction.
        CommentDetailFragment.refreshTranslatedUi(fragment)
    }
}
