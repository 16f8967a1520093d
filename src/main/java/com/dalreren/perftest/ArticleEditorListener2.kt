package com.dalreren.perftest

import com.oplus.richtext.editor.styles.ArticleStyle

/**
 * Callbacks from the article editor toolbar. Only the two style and hidden-content methods return
 * a Boolean, so callers can tell whether the action was applied.
 */
interface ArticleEditorListener2 {

    /**
     * 插入表情
     */
    fun onInsertSticker()

    /**
     * 插入视频
     */
    fun onInsertMedia()

    /**
     * 插入分割线
     */
    fun onInsertDivider()

    /**
     * 插入/编辑连接
     */
    fun onInsertLink()

    /**
     * 显示格式更多
     */
    fun displayFeatureMore()

    /**
     * 插入用户
     */
    fun onInsertUser()

    /**
     * 插入标签
     */
    fun onInsertTopic()

    /**
     * 字体样式
     */
    fun onEditFontPre()

    /**
     * 字体加粗/斜体/下划线/删除线/文字颜色
     *
     * @param style  修改的类型，指的是类型{@link ArticleStyle#isSameStyle(ArticleStyle)}
     * @param value 选中样式的值
     */
    fun <V, C : Span> onRichStyleClick(style: ArticleStyle<V, C>, value: V): Boolean

    /**
     * 隐藏或取消隐藏内容
     */
    fun onHiddenOrUnhiddenContent():Boolean
}
