package com.dalreren.perftest

import android.text.Spanned
import androidx.annotation.LayoutRes
import com.oplus.community.circle.entity.uimodel.ThreadDetailsItemUiType
import com.oplus.community.model.entity.CircleArticle

/**
 * A row of an article's detail page whose kind has no row class of its own: the draft item, the
 * layout of its kind and the article it belongs to. Instances come only from create.
 */
class ArticleDetailItem private constructor(
    item: BaseDraftItem,
    @LayoutRes override val layoutResId: Int,
    private val article: CircleArticle?,
) : ArticleItemBase(item) {

    override fun getCircleArticle(): CircleArticle? = article

    /** The text of a title or text row; null for the other kinds. */
    override fun getSpannedContent(): Spanned? = when (val draft = getItem()) {
        is TitleItem -> draft.text
        is ThreadTextBlock -> draft.text
        else -> null
    }

    companion object {
        fun create(item: BaseDraftItem, uiType: ThreadDetailsItemUiType, article: CircleArticle?): ArticleDetailItem =
            ArticleDetailItem(item, uiType.layoutId, article)

        /** A poll row that the detail types do not name (the options' header and footer). */
        fun create(item: BaseDraftItem, @LayoutRes layoutResId: Int, article: CircleArticle?): ArticleDetailItem =
            ArticleDetailItem(item, layoutResId, article)
    }
}
