/*
 * Hosts the points mall Compose screen and supplies all of its navigation and analytics callbacks.
 * In onCreate, the country code and optional red-coins URL are copied from the launching intent
 * into the activity-scoped view model, and then the content is set. Web pages open through the
 * TheRouter route "web_browser/activity" with JavaScript enabled. The point store page also
 * receives cookies built from the application package name and the session token. Task click
 * events go through the view model first, so one is logged only when addTaskNameIfAbsent reports
 * the name as newly added.
 */
package com.oplus.reward.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.ProvideWindowInsets
import com.dalreren.perftest.AccountManager2
import com.oplus.community.common.net.util.OPRequestUtils as AccountSession
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.reward.ui.components.PointsMallScreen
import com.oplus.reward.ui.history.PointsHistoryActivity
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PointsMallActivity : Hilt_PointsMallActivity() {

    /**
     * Scoped to this activity by viewModels(), so the screen and these callbacks share one
     * instance.
     */
    private val viewModel: PointsMallViewModel by viewModels()

    /**
     * Up navigation goes through the back dispatcher, so the toolbar arrow and the system back
     * gesture follow the same path.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // A missing country code becomes an empty string, but a missing red-coins URL stays null.
        viewModel.countryCode.value = intent.getStringExtra(KEY_COUNTRY_CODE) ?: ""
        viewModel.redCoinsUrl.value = intent.getStringExtra(KEY_RED_COINS_URL)
        setContent {
            ProvideWindowInsets(
                content = {
                    PointsMallScreen(
                        modifier = Modifier.fillMaxSize(),
                        viewModel = viewModel,
                        onBackClick = ::onBackPressed,
                        onMyPointsClick = ::openHistoryActivity,
                        redCoinsUrlAction = redCoinsUrlAction(),
                        onEarnRedCoinsClick = ::openPointStore,
                        onOpenUrlClick = { url -> openUrl(url) },
                        onTaskClick = { listName, taskName ->
                            logTaskClickEvent(listName, taskName)
                        },
                        onTaskListClick = { listName, taskName ->
                            logTaskListEvent(listName, taskName)
                        },
                        onTaskDetailClick = { listName, taskName ->
                            logTaskDetailEvent(listName, taskName)
                        },
                        onMorePointCenterShow = ::logMorePointCenterEvent,
                        onMorePointCenterClick = { name ->
                            logMorePointCenterAction(name)
                        },
                    )
                })
        }
    }

    /**
     * Returns null for a null or empty URL, so the screen gets no action in that case; otherwise
     * the lambda captures the URL read at this moment.
     */
    private fun redCoinsUrlAction(): (() -> Unit)? {
        val redCoinsUrl = viewModel.redCoinsUrl.value.takeUnless { it.isNullOrEmpty() }
        return redCoinsUrl?.let {
            { openUrlInBrowser(it) }
        }
    }

    /**
     * Opens the page with the title hidden, unlike openUrl, which leaves showTitle unset.
     */
    private fun openUrlInBrowser(url: String?) {
        TheRouter.build("web_browser/activity")
            .withString("url", url)
            .withBoolean("showTitle", false)
            .withBoolean("enableJavaScript", true)
            .navigation(this)
    }

    /**
     * entry_position tells the two surfaces apart: logTaskListEvent sends "task list" and
     * logTaskDetailEvent sends "task detail pop ups", both under the same event name.
     */
    private fun logEarnRedCoinsEvent(categoryName: String?, taskName: String?, type: String) {
        Analytics.logEvent(
            "logEventEarnRedCoins",
            "list_name" to categoryName,
            "title" to taskName,
            "entry_position" to type
        )
    }

    private fun logTaskListEvent(categoryName: String?, taskName: String?) {
        logEarnRedCoinsEvent(categoryName, taskName, "task list")
    }

    private fun logTaskDetailEvent(categoryName: String?, taskName: String?) {
        logEarnRedCoinsEvent(categoryName, taskName, "task detail pop ups")
    }

    private fun logTaskClickEvent(categoryName: String?, taskName: String?) {
        // A null task name becomes "", so every nameless task shares one dedupe key and only the
        // first of them is logged.
        val added = viewModel.addTaskNameIfAbsent(taskName.orEmpty())
        if (!added) return
        Analytics.logEvent(
            "logEventEarnRedCoinsTasks",
            "list_name" to categoryName,
            "title" to taskName
        )
    }

    private fun logMorePointCenterEvent() {
        Analytics.logEvent(
            "logEventMorePointCenter"
        )
    }

    private fun logMorePointCenterAction(name: String) {
        Analytics.logEvent(
            "logEventMorePointCenterAction",
            "button_name" to name
        )
    }

    private fun openPointStore() {
        // Each guard returns without navigating: no result yet, a state other than Success, null
        // data, or a null first element of the pair.
        val result = viewModel.results.value ?: return
        if (result !is UiState.Success) return
        val pair = result.data ?: return
        val first = pair.first ?: return
        val navigator = TheRouter.build("web_browser/activity")
            .withString("url", first.pointStoreUrl)
        // The cookie array goes straight into the navigator's extras under "cookies"; the same
        // token is read twice, once for each cookie name.
        navigator.extras.putStringArray(
            "cookies",
            arrayOf(
                "oneplusclient=3",
                "onepluspn=${AccountManager2.instance.realApplication.packageName}",
                "oneplusacid=${AccountSession.getToken()}",
                "ONEPLUSID=${AccountSession.getToken()}",
            )
        )
        navigator.withBoolean("enableJavaScript", true)
            .navigation(this)
    }

    /**
     * A null URL is ignored and nothing opens.
     */
    private fun openUrl(url: String?) {
        url?.let {
            TheRouter.build("web_browser/activity")
                .withString("url", it)
                .withBoolean("enableJavaScript", true)
                .navigation(this)
        }
    }

    private fun openHistoryActivity() {
        // Uses a plain explicit intent instead of the router.
        startActivity(Intent(this, PointsHistoryActivity::class.java))
    }

    /**
     * Intent extra keys that callers must use when starting this activity; they are read once in
     * onCreate.
     */
    private companion object {
        private const val KEY_COUNTRY_CODE = "key_country_code"
        private const val KEY_RED_COINS_URL = "key_red_coins_url"
    }
}
