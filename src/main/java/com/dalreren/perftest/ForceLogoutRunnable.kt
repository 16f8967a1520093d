package com.dalreren.perftest

import com.therouter.TheRouter

/**
 * Shown after the login dialog closed because the account is registered in the US, which the
 * global site does not serve: the notice on the activity in front; confirming it opens the site
 * selection, where the local site can be chosen.
 */
class ForceLogoutRunnable : Runnable {
    override fun run() {
        val activity = AccountManager2.getInstance().currentActivity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        AgreementDialogs.showUsNotifyDialog(activity) { confirmed ->
            if (confirmed) {
                TheRouter.build("site/selection").navigation(activity)
            }
        }
    }
}
