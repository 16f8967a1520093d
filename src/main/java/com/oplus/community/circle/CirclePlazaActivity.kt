/*
 * Shows one circle's page. It reads the circle id, the tab id and the standalone flag from the
 * intent, logs a view event, and passes the ids to CirclePlazaFragment through the bundle it
 * provides.
 */
package com.oplus.community.circle

import android.os.Bundle
import com.dalreren.perftest.Analytics
import com.oplus.community.analytics.AnalyticsHelper
import com.oplus.community.circle.ui.fragment.CirclePlazaFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Circle main page.
 */
@AndroidEntryPoint
class CirclePlazaActivity : Hilt_CirclePlazaActivity() {
    /**
     * -1 means the intent did not supply the value, so getBundle leaves it out.
     */
    private var circleId = -1L
    private var circleTabId = -1L

    override fun beforeInitView() {
        circleId = intent.getLongExtra("key_circle_id", -1L)
        setStandalone(intent.getBooleanExtra("key_standalone", false))
        circleTabId = intent.getLongExtra("key_circle_tab_id", -1L)
        Analytics.logEvent("logEventCircleView", "circle_id" to circleId)
        super.beforeInitView()
    }

    override fun getLayoutId(): Int = R.layout.circle_plaza_activity

    override fun getFragmentClass(): Class<CirclePlazaFragment> = CirclePlazaFragment::class.java

    override fun getBundle(): Bundle? =
        Bundle().apply {
            // Only ids other than -1 are copied, so the fragment sees a missing key rather than
            // -1.
            circleId.takeIf { it != -1L }?.let { putLong("key_circle_id", it) }
            circleTabId.takeIf { it != -1L }?.let { putLong("key_circle_tab_id", it) }
        }

    override fun onResume() {
        super.onResume()
        // This runs on every resume and includes the id, so with no id the screen name is
        // "Circle_-1".
        AnalyticsHelper.logScreenView("Circle_$circleId", "CirclePlazaActivity")
    }

    override fun getContainerId(): Int = R.id.container
}
