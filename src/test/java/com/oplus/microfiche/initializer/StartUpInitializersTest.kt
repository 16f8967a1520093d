package com.oplus.microfiche.initializer

import com.dalreren.perftest.AppContext
import com.oplus.community.foundation.EnvironmentTestApp
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The start-up initializers run from the manifest's androidx.startup provider, as the host starts
 * them: MicroficheAppInitializer, after its dependencies (GlideParamsInitializer, then
 * DataStoreModuleInitializer), hands the application to the media picker.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class StartUpInitializersTest {
    @Test
    fun theStartUpProviderGivesThePickerTheApplication() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, AppContext.context)
    }
}
