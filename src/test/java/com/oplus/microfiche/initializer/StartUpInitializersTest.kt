package com.oplus.microfiche.initializer

import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.dalreren.perftest.AppContext
import com.oplus.community.foundation.EnvironmentTestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The manifest's androidx.startup provider lists MicroficheAppInitializer, and androidx.startup runs
 * it after its dependencies (GlideParamsInitializer, then DataStoreModuleInitializer): it hands the
 * application to the media picker. (Robolectric creates no provider by default; the provider would
 * also start WorkManager, so the test initializes the listed entry as the provider does.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class StartUpInitializersTest {
    @Test
    fun theStartUpProviderGivesThePickerTheApplication() {
        val app = RuntimeEnvironment.getApplication()
        val provider = app.packageManager.getProviderInfo(
            ComponentName(app, InitializationProvider::class.java), PackageManager.GET_META_DATA
        )
        assertEquals("androidx.startup", provider.metaData.getString(MicroficheAppInitializer::class.java.name))
        // Each test's application is a new process start: drop the start-up registry of an earlier one,
        // and put it back after (later tests in this JVM keep WorkManager, which that registry started).
        val registry = AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }
        val earlier = registry.get(null)
        registry.set(null, null)
        try {
            AppInitializer.getInstance(app).initializeComponent(MicroficheAppInitializer::class.java)
            assertSame(app, AppContext.context)
        } finally {
            registry.set(null, earlier)
        }
    }
}
