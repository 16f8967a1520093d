/*
 * Reads a circle id and a tab id from the intent and logs a view event. A screen event is logged
 * on every resume. Each id is forwarded to CirclePlazaFragment unless it is -1.
 */
package com.ixlalor.community.circle

import android.os.Bundle
import com.dalreren.perftest.Analytics
import com.oplus.community.circle.ui.fragment.CirclePlazaFragment

class CirclePlazaActivity : BaseCirclePlazaActivity() {
    private var circleId: Long = -1L
    private var circleTabId: Long = -1L

    override fun beforeInitView() {
        circleId = intent.getLongExtra("key_circle_id", -1)
        circleTabId = intent.getLongExtra("key_circle_tab_id", -1)
        // The event is logged once per beforeInitView call. If the extra was missing, circle_id is
        // logged as -1.
        Analytics.logEvent("circle_view") {
            putString("screen_name", "Circle_CircleDetails")
            putLong("circle_id", circleId)
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen name embeds the id, so id 7 gives "Circle_7". This is logged on every resume,
        // not just the first.
        Analytics.logScreen("Circle_$circleId", "CirclePlazaActivity")
    }

    override fun getLayoutId(): Int {
        return R.layout.circle_plaza_activity
    }

    override fun getContainerId(): Int {
        return R.id.container
    }

    override fun getFragmentClass(): Class<CirclePlazaFragment> {
        return CirclePlazaFragment::class.java
    }

    /**
     * The two ids are checked separately. For example, circleId 7 with no tab id yields only
     * key_circle_id.
     */
    override fun getBundle(): Bundle {
        val b = Bundle()
        if (circleId != -1L) {
            b.putLong("key_circle_id", circleId)
        }
        if (circleTabId != -1L) {
            b.putLong("key_circle_tab_id", circleTabId)
        }

        return b
    }
}
