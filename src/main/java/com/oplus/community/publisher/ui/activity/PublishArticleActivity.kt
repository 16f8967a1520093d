/*
 * Hosts the thread publishing screen and chooses which editor fragment to show. beforeInitView
 * settles threadLoadParams from an explicit parcelable extra, or else from ThreadLoadParamsReader,
 * which may redirect a logged-out user away and finish the screen. The settled params go to the
 * fragment through getBundle, and their type selects the fragment class. onNewIntent reuses the
 * running activity and forwards newly read params on the "event_refresh_moment" bus, except when
 * the current params are a thread detail or a draft.
 */
package com.oplus.community.publisher.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.DraftContentUtils
import com.dalreren.perftest.ThreadLoadParamsReader
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.ui.architecture.BaseFragment
import com.oplus.community.common.utils.isBelowAndroidR
import com.oplus.community.model.entity.ThreadLoadParams
import com.oplus.community.model.entity.invokeByType
import com.oplus.community.publisher.R
import com.oplus.community.publisher.ui.fragment.thread.ArticlePostFragment
import com.oplus.community.publisher.ui.fragment.thread.MomentPostFragment
import com.oplus.community.publisher.ui.fragment.thread.PollPostFragment
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PublishArticleActivity : Hilt_PublishArticleActivity() {

    private var threadLoadParams: ThreadLoadParams? = null

    override fun beforeInitView() {
        // Clear the state isChecked
        DraftContentUtils.isChecked = false
        // The explicit extra wins; the reader's result is used only when this extra is absent.
        threadLoadParams = intent.getParcelableExtra("articleTransferParams")
        // Try to read thread load params from the intent.
        val readParams = ThreadLoadParamsReader.readLoadParams(intent)
        if (readParams != null && threadLoadParams == null) {
            // The login check applies only on the reader path, not to params passed as the
            // parcelable extra.
            if (!AppEnvironment.getInstance().isLoggedIn) {
                if (AppEnvironment.getInstance().hasAgreedUserAgreement()) {
                    // With the agreement accepted, the user is sent to the home tab with the
                    // share-login flag; otherwise the launcher page is opened.
                    TheRouter.build("main/activity")
                        .withString("key_tab_name", "home")
                        .withString(
                            "key_share_jump_login_page",
                            "key_share_jump_login_page_value",
                        ).navigation(this@PublishArticleActivity)
                } else {
                    TheRouter.build("launch/launcherPage").navigation(
                        this@PublishArticleActivity,
                    )
                }
                // Finishing and returning here skips super.beforeInitView, so base initialization
                // never runs for a redirected launch.
                finish()
                return
            }
            threadLoadParams = readParams
        }
        // Runs only once threadLoadParams has its final value for this launch.
        super.beforeInitView()
    }

    override fun getBundle(): Bundle {
        return Bundle().apply {
            // This key differs from the "articleTransferParams" key read from the intent.
            putParcelable("key_article_transfer_params", threadLoadParams)
        }
    }

    override fun getContainerId(): Int {
        return R.id.container
    }

    override fun getFragmentClass(): Class<out BaseFragment<*>> {
        // If threadLoadParams is null, or invokeByType runs none of the lambdas, clazz stays null
        // and the moment editor is used.
        var clazz: Class<out BaseFragment<*>>? = null
        threadLoadParams?.invokeByType(
            momentInvoke = {
                clazz = MomentPostFragment::class.java
            },
            articleInvoke = {
                clazz = ArticlePostFragment::class.java
            },
            pollInvoke = {
                clazz = PollPostFragment::class.java
            },
        )
        return clazz ?: MomentPostFragment::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_publish_article
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // In multi-window mode the soft input mode is left untouched. Below Android R the window
        // pans for the keyboard; on R and later it does not resize. In both cases the keyboard
        // starts hidden, and the mode is set before super.onCreate.
        if (!isInMultiWindowMode) {
            if (isBelowAndroidR) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            } else {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
        // Recreating on every multi-window change reruns onCreate, so the soft input choice above
        // is reapplied or skipped to match the new mode.
        recreate()
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        DraftContentUtils.isChecked = false
        // Replacing the stored intent makes later getIntent calls see the new launch data.
        setIntent(intent)
        ThreadLoadParamsReader.readLoadParams(intent)?.let {
            val oldParams = threadLoadParams

            // For a thread detail or a draft the new params are dropped. threadLoadParams itself
            // is never replaced in this method; only listeners of the event receive the new
            // params.
            if (oldParams?.isThreadDetail() == true) {
                return
            }

            if (oldParams?.isDrafts() == true) {
                return
            }

            val event = LiveDataBus.getLiveEvent("event_refresh_moment")
            event.post(it)
        }
    }
}
