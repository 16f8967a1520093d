/*
 * Decides when work that needs an unmetered network must wait, judging NetworkState values
 * supplied by a tracker.
 */
package com.dalreren.perftest

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.constraints.controllers.BaseConstraintController

internal class NetworkConnectedController(
    tracker: ConstraintTracker<NetworkState>
) : BaseConstraintController<NetworkState>(tracker) {
    override val reason: Int = 7

    /**
     * Connected but metered gives true and the work waits; connected and unmetered gives false.
     */
    override fun isConstrained(value: NetworkState): Boolean =
        !value.isConnected || value.isMetered

    /**
     * On versions below R, TEMPORARILY_UNMETERED is not covered, so only UNMETERED applies there.
     */
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        val type = workSpec.constraints.requiredNetworkType
        return type == NetworkType.UNMETERED ||
            (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                    type == NetworkType.TEMPORARILY_UNMETERED
                )
    }
}
