/*
 * Forwards each loading value to ArticleFragment.setLoadingVisible; a value that is not a Boolean
 * fails the cast and throws.
 */
package com.oplus.community.circle.ui.fragment

internal class HandleArticleSuccessLoadingReference(val fragment: ArticleFragment) : Function1<Any?, Unit> {
    fun showLoading(isLoading: Boolean) {
        ArticleFragment.setLoadingVisible(fragment, isLoading)
    }

    override fun invoke(p1: Any?) {
        showLoading(p1 as Boolean)
    }
}
