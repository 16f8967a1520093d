/*
 * Reads the fragment's threadDetails at call time rather than when built, so the result is null
 * whenever the fragment holds no article.
 */
package com.oplus.community.circle.ui.fragment

import com.oplus.community.model.entity.CircleArticle

internal class ThreadDetailsReference(val fragment: ArticleFragment) : Function0<CircleArticle?> {
    override fun invoke(): CircleArticle? {
        return fragment.threadDetails
    }
}
