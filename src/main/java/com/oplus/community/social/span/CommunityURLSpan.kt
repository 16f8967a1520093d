package com.oplus.community.social.span

import android.text.style.URLSpan
import android.view.View
import com.dalreren.perftest.UriParamParser

/**
 * URL span class for communities
 * 社区URL点击片段处理类。
 */
class CommunityURLSpan(url: String) : URLSpan(url) {
    /**
     * Delegates navigation to UriParamParser with the view's context instead of the default
     * URLSpan browser intent.
     */
    override fun onClick(widget: View) {
        // 根据url去实现跳转
        UriParamParser.openUrl(widget.context, url)
    }
}
