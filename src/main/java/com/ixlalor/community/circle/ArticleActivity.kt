/*
 * Reads an article id and a list position from the launching intent, and passes them to
 * ArticleFragment as arguments when an id is present. When a result arrives with request code 200
 * and pendingRefresh is set, a delayed WindowHelper refresh of the decor view is scheduled. The
 * decor view is detached from WindowHelper in onDestroy.
 */
package com.ixlalor.community.circle

import android.content.Intent
import android.os.Bundle
import util.WindowHelper
import fragments.ArticleFragment

class ArticleActivity : BaseArticleActivity() {

    /**
     * -1 means no id was supplied, and in that case getBundle sends nothing.
     */
    private var articleId: Long = -1
    private var position: Int = 0
    private var pendingRefresh = false

    override fun beforeInitView() {
        articleId = intent.getLongExtra("articleId",-1)
        position = intent.getIntExtra("position",0)
        super.beforeInitView()
    }

    override fun getLayoutId(): Int {
        return R.layout.circle_article_activity
    }

    override fun getContainerId(): Int {
        return R.id.container
    }

    override fun getFragmentClass(): Class<ArticleFragment> {
        return ArticleFragment::class.java
    }

    /**
     * The position is sent only together with an id. For example, id 42 and position 3 produce
     * both keys, while a missing id produces an empty bundle even if a position was passed.
     */
    override fun getBundle(): Bundle {
        val b=Bundle()
        if (articleId != -1L) {
            b.putLong("key_article_id", articleId)
            b.putInt("key_circle_request_position", position)
        }
        return b
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 200 && pendingRefresh) {
            // The flag is cleared before scheduling, so each set flag yields only one refresh,
            // which runs 200 ms later on the decor view.
            pendingRefresh = false
            window.decorView.postDelayed(Runnable { refreshDecorView(this) }, 200)
        }
    }

    override fun onDestroy() {
        val decorView = window.decorView
        // Detaching happens before the base teardown runs.
        WindowHelper.detach(decorView)
        super.onDestroy()
    }

    companion object {

        /**
         * This takes the activity explicitly because it lives in the companion.
         */
        private fun refreshDecorView(redPacketActivity: ArticleActivity) {
            val decorView = redPacketActivity.window.decorView
            WindowHelper.refresh(decorView)
        }
    }

}
