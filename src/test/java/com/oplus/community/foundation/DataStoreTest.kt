package com.oplus.community.foundation

import com.oplus.community.datastore.DataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * The app's DataStore opens and keeps what is written, in the preferences file it owns.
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

        val files = File(RuntimeEnvironment.getApplication().filesDir, "datastore").listFiles().orEmpty()
        assertTrue("no preferences file was written", files.any { it.name.endsWith(".preferences_pb") && it.length() > 0 })

        DataStore.removeString("key_test_text")
        var left = "kept"
        repeat(50) { if (left.isNotEmpty()) { Thread.sleep(20); left = DataStore.getPreference("key_test_text", "") } }
        assertEquals("", left)
    }
}
