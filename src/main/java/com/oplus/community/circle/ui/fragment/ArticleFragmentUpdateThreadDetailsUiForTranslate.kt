package com.oplus.community.circle.ui.fragment

import kotlinx.coroutines.CoroutineScope

// Rebinds the rich content adapter with the view model's current content.
private suspend fun CoroutineScope.updateThreadDetailsUiForTranslate(fragment: ArticleFragment) {
    // The content list is read at call time, so the view model must already hold the content to
    // show.
    fragment.mRichAdapter.setList(fragment.articleViewModel.getActionItems())
}
