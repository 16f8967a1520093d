/*
 * Hosts the article publishing screen and picks the draft it edits before the view is built.
 * beforeInitView takes the draft from the intent extra, or from shared content if the user is
 * logged in, and otherwise redirects and finishes. getBundle packs that draft for the fragment.
 * The window is laid out edge to edge until onDestroy restores it. onNewIntent posts newly shared
 * content on an event bus.
 */
package com.ixlalor.community.publisher.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.WindowCompat
import fragment.PublishArticleFragment
import com.ixlalor.community.bus.LiveDataBus
import com.ixlalor.community.publisher.R
import account.User
import com.dalreren.perftest.PreferenceStore
import article.ArticleDraft
import helper.ArticleTransferHelper
import router.RouteBuilder
import navigation.AppRouter
import device.DeviceUtils

class PublishArticleActivity : BasePublishActivity() {

    private var articleParams : ArticleDraft? = null
    override fun beforeInitView() {
        articleParams = intent.getParcelableExtra<ArticleDraft>("articleTransferParams")
        val articleParamsFromShare = ArticleTransferHelper.getArticleParams(intent)
        // Shared content is used only when no explicit draft extra came in, so the extra wins when
        // both exist.
        if (articleParamsFromShare != null && articleParams == null) {
            if (!User.get().isLogin) {
                // Logged-out users who already agreed go to the home tab with a share-login flag,
                // and the rest go to the launcher page.
                if (PreferenceStore.get<Boolean>("key_agreed_user_agreement", false)) {
                    AppRouter.open(RouteBuilder.create("main/activity")
                        .withParam("key_tab_name", "home")
                        .withParam("key_share_jump_login_page", "key_share_jump_login_page_value"), this)
                    finish()
                } else {
                    AppRouter.open(RouteBuilder.create("launch/launcherPage"), this)
                    finish()
                }
                // Returning here skips super.beforeInitView and the edge-to-edge setup for an
                // activity that is finishing.
                return
            }
            articleParams = articleParamsFromShare
        }

        super.beforeInitView()
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    override fun getFragmentClass(): Class<PublishArticleFragment> = PublishArticleFragment::class.java

    override fun getLayoutId(): Int = R.layout.activity_publish_article

    override fun getContainerId(): Int = R.id.container

    override fun getBundle(): Bundle {
        val bundle = Bundle()
        bundle.putParcelable("key_article_transfer_params", articleParams)
        return bundle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate, ahead of the base class's setup.
        if (DeviceUtils.isPad()) {
            //软键盘显示时，windows整体往上顶
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        } else {
            //软键盘显示时，windows不做调整
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        WindowCompat.setDecorFitsSystemWindows(window, true)

        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Later getIntent calls now see this intent instead of the launching one.
        setIntent(intent)

        val articleParamsFromShare = if(intent != null) ArticleTransferHelper.getArticleParams(intent) else null
        articleParamsFromShare?.apply {
            // When the launch draft reports empty, the shared content is dropped and nothing is
            // posted. A null draft does not count as empty, so the event is still sent.
            if (articleParams?.isEmpty() == true) {
                return
            }
            // The shared draft itself is the event payload.
            LiveDataBus.get("event_refresh_moment").post(this)
        }
    }
}
