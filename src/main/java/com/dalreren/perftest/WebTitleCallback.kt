package com.dalreren.perftest

import com.ixlalor.mall.webview.entity.HtmlShareTitleEntity
import com.ixlalor.mall.webview.entity.HtmlTitleEntity

/**
 * The title (and share button) that a store web page sets on its screen.
 */
interface WebTitleCallback {

    fun setTitleCallback(htmlTitleEntity: HtmlTitleEntity)

    fun setShareCallBack(htmlDiscoverTitleEntity: HtmlShareTitleEntity)
}
