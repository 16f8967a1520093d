/*
 * Holds one shared instance of each article style handler, created on first access through a Lazy
 * in SYNCHRONIZED mode, so concurrent first reads still build a single object. Each public getter
 * only reads its Lazy's value. Every caller afterwards gets that same instance, so any state a
 * handler keeps between calls is shared by all editors that use it.
 */
package com.oplus.richtext.editor.styles

/**
 * 样式管理类
 *
 */
class ArticleStyles {
    /**
     * The getters are declared before the private Lazy fields they read. This works because a
     * getter reads its field only when called, by which time the companion's initializers have
     * run.
     */
    companion object {
        /**
         * 字号设置处理类
         */
        val textSizeStyle: ArticleTextSizeStyle
            get() = textSizeStyleLazy.value

        /**
         * 加粗设置处理类
         */
        val boldStyle: ArticleBoldStyle
            get() = boldStyleLazy.value

        /**
         * 倾斜设置处理类
         */
        val italicStyle: ArticleItalicStyle
            get() = italicStyleLazy.value

        /**
         * 下划线设置处理类
         */
        val underlineStyle: ArticleUnderlineStyle
            get() = underlineStyleLazy.value

        /**
         * 删除线设置处理类
         */
        val strikethroughStyle: ArticleStrikethroughStyle
            get() = strikethroughStyleLazy.value

        /**
         * 编号设置处理类
         */
        val numberStyle: ArticleNumberStyle
            get() = numberStyleLazy.value

        /**
         * 无序设置处理类
         */
        val bulletStyle: ArticleBulletStyle
            get() = bulletStyleLazy.value

        /**
         * 对齐设置处理类
         */
        val alignStyle: ArticleAlignStyle
            get() = alignStyleLazy.value

        /**
         * 前景色设置处理类
         */
        val foregroundColorStyle: ArticleForegroundColorStyle
            get() = foregroundColorStyleLazy.value

        /**
         * 待办设置处理类
         */
        val checkBoxStyle: ArticleCheckBoxStyle
            get() = checkBoxStyleLazy.value

        /**
         * SYNCHRONIZED locks during first initialization so the constructor runs once even when
         * several threads ask at the same time; later reads return the stored value.
         */
        private val textSizeStyleLazy: kotlin.Lazy<ArticleTextSizeStyle> = kotlin.lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ArticleTextSizeStyle()
        }

        private val boldStyleLazy: kotlin.Lazy<ArticleBoldStyle> = kotlin.lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ArticleBoldStyle()
        }

        private val italicStyleLazy: kotlin.Lazy<ArticleItalicStyle> = kotlin.lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ArticleItalicStyle()
        }

        private val underlineStyleLazy: kotlin.Lazy<ArticleUnderlineStyle> = kotlin.lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ArticleUnderlineStyle()
        }

        private val strikethroughStyleLazy: kotlin.Lazy<ArticleStrikethroughStyle> = kotlin.lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ArticleStrikethroughStyle()
        }

        private val numberStyleLazy: kotlin.Lazy<ArticleNumberStyle> = kotlin.lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ArticleNumberStyle()
        }

        private val bulletStyleLazy: kotlin.Lazy<ArticleBulletStyle> = kotlin.lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ArticleBulletStyle()
        }

        private val alignStyleLazy: kotlin.Lazy<ArticleAlignStyle> = kotlin.lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ArticleAlignStyle()
        }

        private val foregroundColorStyleLazy: kotlin.Lazy<ArticleForegroundColorStyle> =
            kotlin.lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                ArticleForegroundColorStyle()
            }

        private val checkBoxStyleLazy: kotlin.Lazy<ArticleCheckBoxStyle> = kotlin.lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ArticleCheckBoxStyle()
        }
    }
}
