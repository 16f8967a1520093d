package com.oplus.community.foundation

import android.app.Application
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.AttachmentPresenter
import com.oplus.community.datastore.DataStore

/**
 * The application of the foundation tests while com.oplus.community.App is still on the build's
 * left-out list: it does what App does first (registers itself as the AppEnvironment and opens the
 * DataStore), nothing more.
 */
class EnvironmentTestApp : Application(), AppEnvironment {
    override fun onCreate() {
        super.onCreate()
        AppEnvironment.setGlobalEnv(this)
        DataStore.initialize(this)
    }

    /** The foundation tests build no application component, so there is no app-wide presenter. */
    override fun getGlobalPresenter(): AttachmentPresenter =
        throw UnsupportedOperationException("EnvironmentTestApp has no global presenter")
}
