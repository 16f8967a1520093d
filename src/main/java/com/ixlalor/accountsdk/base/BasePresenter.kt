/*
 * Ties the presenter to the default EventBus; the isRegistered checks make repeated onCreate or
 * onDestroy calls harmless.
 */
package com.ixlalor.accountsdk.base

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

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

    @Subscribe
    fun onNotNullEvent(event: NotNullEvent) {

    }


}
