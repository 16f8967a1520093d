/*
 * Builds a route to circle/article carrying the article under key_circle_article and opens it
 * through Router from the fragment's host activity; requireActivity throws IllegalStateException
 * if the fragment is not attached.
 */
package com.oplus.community.publisher.ui.fragment

import fu.RouteBuilder
import ju.Router
import kl.CircleArticle

private class OpenCircleArticleFunction(private val fragment: CommonPostFragment) : (CircleArticle) -> Unit {
    override fun invoke(it: CircleArticle) {
        Router.open(
            RouteBuilder.create("circle/article")
                .withParam("key_circle_article", it),
            fragment.requireActivity(),
        )
    }
}
