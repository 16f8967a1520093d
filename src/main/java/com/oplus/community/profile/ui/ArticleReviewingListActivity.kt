/*
 * Hosts ArticleReviewingListFragment in R.id.container below the toolbar and passes on the user id
 * it reads from its launching intent.
 */
package com.oplus.community.profile.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import com.oplus.community.profile.R
import com.oplus.community.profile.ui.fragment.ArticleReviewingListFragment
import extensions.addFragment
import extensions.initToolbar

class ArticleReviewingListActivity : Hilt_ArticleReviewingListActivity() {
    var userId: Long? = null

    override fun getLayoutId(): Int {
        return R.layout.article_reviewing_list_activity
    }

    override fun afterInitView(savedInstanceState: Bundle?) {
        initToolbar(R.id.toolbar)
        // getLongExtra falls back to 0L when the extra is missing, so userId is never null after
        // this line.
        this.userId = intent.getLongExtra("key_user_id", 0L)
        // The fragment is added only on first creation, so a recreated activity does not stack a
        // second fragment on top of the restored one.
        if (savedInstanceState == null) {
            addFragment(
                R.id.container, ArticleReviewingListFragment::class.java, bundleOf(
                    "key_user_id" to this@ArticleReviewingListActivity.userId
                )
            )
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow behaves exactly like the back button.
        onBackPressed()
        return true
    }
}
