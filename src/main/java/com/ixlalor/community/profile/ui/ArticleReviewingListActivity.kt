/*
 * Shows the reviewing article list for one user: the user id from the launching intent is handed
 * to an ArticleReviewingListFragment as its arguments under the same key.
 */
package com.ixlalor.community.profile.ui

import android.os.Bundle
import com.ixlalor.community.profile.R
import extensions.addFragment
import extensions.setupToolbar
import com.oplus.community.profile.ui.fragment.ArticleReviewingListFragment

internal class ArticleReviewingListActivity : BaseArticleReviewingListActivity() {

    private var userId: Long? = null

    override fun getLayoutId(): Int = R.layout.article_reviewing_list_activity

    override fun afterInitView(savedInstanceState: Bundle?) {
        setupToolbar(R.id.toolbar)

        // An intent without the extra gives 0, which is passed on unchanged.
        val userId = intent.getLongExtra("key_user_id", 0L)
        this.userId = userId
        if (savedInstanceState == null) {
            addFragment(R.id.container, ArticleReviewingListFragment::class.java, Bundle().apply { putLong("key_user_id", userId) })
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
