/*
 * An application initializer that registers social sharing credentials with AppConstants at
 * startup.
 */
package com.dalreren.perftest

import android.app.Application
import com.heytap.store.base.core.initializer.ApplicationInitializer
import com.heytap.store.base.core.initializer.ApplicationInitializerCreator
import com.heytap.store.platform.share.AppConstants

class SocialAppInitializer : ApplicationInitializer {

    override fun initialize(application: Application) {
        AppConstants.registerFaceBookAppID("YOUR_FACEBOOK_APP_ID")
        AppConstants.registerTwitterKey("", "")

    }

    companion object Creator : ApplicationInitializerCreator<SocialAppInitializer> {

        /**
         * The parameter map is never read, and each call returns a new initializer.
         */
        override fun createInitializer(parameter: Map<String, Any?>): SocialAppInitializer {
            return SocialAppInitializer()
        }

    }

}
