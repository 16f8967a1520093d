package com.dalreren.perftest

import com.oplus.community.model.entity.CircleArticle

object BadgeUtils {

    /**
     * The hidden-content notice shows for an article published with a hidden part (read
     * permission 2 or 3) whose hidden part the server has not sent to this reader. A preview of
     * one's own draft never shows it.
     */
    fun shouldShowBadge(article: CircleArticle): Boolean {
        if (article.isPreviewArticle) return false
        val permission = article.getReadPermission()
        return (permission == 2 || permission == 3) && article.hiddenContent.isNullOrEmpty()
    }
}
