/*
 * Common entry point that each share channel and the dispatcher implement.
 */
package com.heytap.store.platform.share

import android.app.Activity

interface IShare {
    /**
     分享
     */
    fun share(activity: Activity, entity: ShareEntity, listener: IShareListener?)
}
