/*
 * Lists requests to join a circle. It copies the circle id, apply id and name from the intent into
 * CircleRequestListFragment's bundle and sets up the toolbar after base initialisation.
 */
package com.oplus.community.circle

import android.os.Bundle
import com.dalreren.perftest.setupToolbar
import com.oplus.community.circle.ui.fragment.CircleRequestListFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Display all requests to join circle.
 */
@AndroidEntryPoint
class CircleRequestActivity : Hilt_CircleRequestActivity() {
    /**
     * 0 marks an unset value, so an id of 0 counts as missing and is not forwarded.
     */
    private var circleId: Long = LONG_VALUE_NOT_SET
    private var applyId: Long = LONG_VALUE_NOT_SET
    private var circleName: String? = null

    override fun afterInitView(savedInstanceState: Bundle?) {
        super.afterInitView(savedInstanceState)
        // The toolbar is set up after the base class has finished its own setup.
        setupToolbar(R.id.toolbar)
    }

    override fun beforeInitView() {
        circleId = intent.getLongExtra("key_circle_id", LONG_VALUE_NOT_SET)
        applyId = intent.getLongExtra("key_circle_apply_id", LONG_VALUE_NOT_SET)
        circleName = intent.getStringExtra("key_circle_name")
        super.beforeInitView()
    }

    override fun getLayoutId(): Int = R.layout.circle_request_activity

    override fun getFragmentClass(): Class<CircleRequestListFragment> =
        CircleRequestListFragment::class.java

    /**
     * Only values that were actually provided are put in the bundle, so the fragment can tell a
     * missing key from a real value.
     */
    override fun getBundle(): Bundle? =
        Bundle().apply {
            circleId.takeIf { it != LONG_VALUE_NOT_SET }?.let {
                putLong("key_circle_id", it)
            }
            applyId.takeIf { it != LONG_VALUE_NOT_SET }?.let { putLong("key_circle_apply_id", it) }
            circleName?.let { putString("key_circle_name", it) }
        }

    override fun getContainerId(): Int = R.id.container

    companion object {
        const val LONG_VALUE_NOT_SET = 0L

        const val KEY_OPEN_FROM_MESSAGE = "key_open_from_message"
    }
}
