package com.ixlalor.accountsdk.base

import com.dalreren.perftest.EventBus
import com.dalreren.perftest.Subscribe

/**
 * Registers itself on the default EventBus; onCreate and onDestroy are idempotent through the
 * isRegistered checks.
 */
open class BasePresenter {

    fun onCreate() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Ensures this class has at least one subscriber method, so registering a presenter does not
     * fail for lack of one.
     */
    @Subscribe
    fun onNotNullEvent(event: NotNullEvent) {

    }


}
