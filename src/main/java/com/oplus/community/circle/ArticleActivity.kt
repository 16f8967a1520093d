/*
 * Reads the article id, list position, standalone flag, reviewing-tips flag and an optional
 * CircleArticle from the intent, then turns them into the fragment's argument Bundle. It supplies
 * the container id and fragment class through overrides. A preview article selects
 * ArticlePreviewFragment instead of ArticleFragment. onDestroy releases the decor view before the
 * base teardown.
 */
package com.oplus.community.circle

import android.os.Build
import android.os.Bundle
import com.dalreren.perftest.DecorViewReleaser
import com.oplus.community.circle.ui.fragment.ArticleFragment
import com.oplus.community.circle.ui.fragment.ArticlePreviewFragment
import com.oplus.community.model.entity.CircleArticle
import dagger.hilt.android.AndroidEntryPoint

/**
 * @Description 文章
 */
@AndroidEntryPoint
class ArticleActivity : Hilt_ArticleActivity() {
    /**
     * -1 means no article id was passed.
     */
    private var articleId = -1L
    private var requestPosition = 0
    private var circleArticle: CircleArticle? = null
    private var showReviewingTips: Boolean = false
    override fun getLayoutId(): Int {
        return R.layout.circle_article_activity
    }

    override fun beforeInitView() {
        articleId = intent.getLongExtra("articleId", -1)
        requestPosition = intent.getIntExtra("position", 0)
        setStandalone(intent.getBooleanExtra("key_standalone", false))
        showReviewingTips = intent.getBooleanExtra("showReviewingTips", false)
        // API 33 and above use the typed getParcelableExtra; older releases fall back to the
        // untyped overload.
        circleArticle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("key_circle_article", CircleArticle::class.java)
        } else {
            intent.getParcelableExtra<CircleArticle>("key_circle_article")
        }
        // Every field is assigned before the superclass step runs.
        super.beforeInitView()
    }

    override fun getBundle(): Bundle {
        return Bundle().apply {
            // The position and tips flag are sent only with a real id. For example, an intent
            // carrying just a CircleArticle yields a Bundle holding only key_circle_article.
            if (articleId != -1L) {
                putLong("key_article_id", articleId)
                putInt("key_circle_request_position", requestPosition)
                putBoolean("key_thread_show_reviewing_tips", showReviewingTips)
            }
            circleArticle?.let {
                putParcelable("key_circle_article", it)
            }
        }
    }

    override fun hasDisplayGlobalNotices(): Boolean {
        return true
    }

    override fun getContainerId(): Int = R.id.container

    override fun getFragmentClass(): Class<out ArticleFragment> {
        // A null article, or one whose isPreviewArticle is false, falls through to
        // ArticleFragment.
        if (circleArticle?.isPreviewArticle == true) {
            return ArticlePreviewFragment::class.java
        }
        return ArticleFragment::class.java
    }

    override fun onDestroy() {
        // The decor view is released before super.onDestroy runs.
        DecorViewReleaser.release(window.decorView)
        super.onDestroy()
    }
}
