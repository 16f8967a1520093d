/*
 * Passes the stored temporary article to an optional callback; a null callback makes run a no-op.
 */
package com.oplus.community.publisher.viewmodel

import com.oplus.community.model.entity.CircleArticle

class GotoPreviewArticleAction(
    private val callBack: ((CircleArticle) -> Unit)?,
    private val tempArticle: CircleArticle,
) {
    suspend fun run() {
        callBack?.invoke(tempArticle)
    }
}
