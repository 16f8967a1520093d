/*
 * Search result entries for articles, circles, users and a header, each giving its layout resource
 * plus item and content equality checks. ArticleModel and HeaderModel share the Any type
 * parameter, so they can be compared with each other and guard with safe casts; CircleModel and
 * UserModel compare ids directly. Only ArticleModel overrides bind to set extra binding variables.
 */
package com.dalreren.perftest

import androidx.databinding.ViewDataBinding
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.search.R

sealed class SearchResultModel<T> private constructor(open val data: T) {

    abstract fun getLayoutRes(): Int

    abstract fun areItemsTheSame(other: SearchResultModel<T>): Boolean

    abstract fun areContentsTheSame(other: SearchResultModel<T>): Boolean

    open fun bind(binding: ViewDataBinding) {
        // Do nothing.
    }

    data class ArticleModel(
        private val dateFormats: DateFormats,
        private val showCircle: Boolean,
        override val data: CircleArticle
    ) : SearchResultModel<Any>(data) {

        // Display types 1 and 4 use the article layout, 3 the second moment layout.
        override fun getLayoutRes(): Int = when (data.getDisplayType()) {
            1, 4 ->
                R.layout.item_article_result

            3 ->
                R.layout.item_moment_result2

            else -> R.layout.item_moment_result
        }

        /**
         * A non-article other, such as a HeaderModel, gives false; otherwise items match when
         * article ids are equal.
         */
        override fun areItemsTheSame(other: SearchResultModel<Any>): Boolean {
            val article = other.data as? CircleArticle
            return article != null && data.id == article.id
        }

        /**
         * Unlike areItemsTheSame, compares the whole data objects with ==, not just ids.
         */
        override fun areContentsTheSame(other: SearchResultModel<Any>): Boolean = data == other.data

        /**
         * Only showCircle and dateFormats are set here; the article itself is not bound by this
         * method.
         */
        override fun bind(binding: ViewDataBinding) {
            binding.setVariable(CircleBR.showCircle, showCircle)
            binding.setVariable(CircleBR.dateFormats, dateFormats)
        }
    }

    data class CircleModel(override val data: CircleInfoDTO) :
        SearchResultModel<CircleInfoDTO>(data) {

        override fun getLayoutRes(): Int = R.layout.item_circle_result

        override fun areItemsTheSame(other: SearchResultModel<CircleInfoDTO>): Boolean =
            data.id == other.data.id

        override fun areContentsTheSame(other: SearchResultModel<CircleInfoDTO>): Boolean =
            data == other.data
    }

    data class UserModel(override val data: UserInfo) : SearchResultModel<UserInfo>(data) {

        override fun getLayoutRes(): Int = R.layout.item_user_result

        override fun areItemsTheSame(other: SearchResultModel<UserInfo>): Boolean =
            data.id == other.data.id

        override fun areContentsTheSame(other: SearchResultModel<UserInfo>): Boolean =
            data == other.data
    }

    data class HeaderModel(val headerItem: HeaderItem) :
        SearchResultModel<Any>(headerItem) {

        override fun getLayoutRes(): Int = R.layout.item_header_interested

        /**
         * Identity is the whole header item, so two headers are the same item only if their
         * HeaderItem objects are equal.
         */
        override fun areItemsTheSame(other: SearchResultModel<Any>): Boolean =
            headerItem == other.data

        /**
         * Contents match on title alone; a non-header other yields null through the safe cast.
         */
        override fun areContentsTheSame(other: SearchResultModel<Any>): Boolean =
            headerItem.title == (other.data as? HeaderItem)?.title
    }
}
