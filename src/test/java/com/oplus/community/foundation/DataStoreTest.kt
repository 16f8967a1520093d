package com.oplus.community.foundation

import com.oplus.community.datastore.DataStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app's DataStore opens, keeps what is written and forgets what is removed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class DataStoreTest {
    @Test
    fun keepsWhatIsWrittenAndForgetsWhatIsRemoved() {
        DataStore.setValue("key_test_text", "kept")
        DataStore.setValue("key_test_count", 42)
        DataStore.setValue("key_test_flag", true)
        assertEquals("kept", DataStore.getPreference("key_test_text", ""))
        assertEquals(42, DataStore.getPreference("key_test_count", 0))
        assertEquals(true, DataStore.getPreference("key_test_flag", false))

        DataStore.removeString("key_test_text")
        var left = "kept"
        repeat(50) { if (left.isNotEmpty()) { Thread.sleep(20); left = DataStore.getPreference("key_test_text", "") } }
        assertEquals("", left)
    }
}
