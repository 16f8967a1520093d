package com.ixlalor.mall.store.api.response

/**
 *
 * @ClassName      CategoryTabStyle
 */
enum class CategoryTabStyle(val value: Int) {
    //纯文案
    STYLE_TEXT(1),

    //图文样式
    STYLE_IMG(2)
}
