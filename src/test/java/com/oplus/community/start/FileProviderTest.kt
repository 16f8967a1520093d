package com.oplus.community.start

import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.community.model.entity.util.MediaUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The manifest's FileProvider under the authority that the program asks for: an image saved for
 * sharing is handed out as a content URI that the provider resolves.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class FileProviderTest {
    @Test
    fun anImageSavedForSharingIsReadableThroughItsContentUri() {
        val image = byteArrayOf(1, 2, 3, 4)
        val uri = MediaUtils.saveImageForSharing(image)
        assertEquals("com.oplus.community.fileProvider", uri.authority)
        // The provider maps the URI back to the saved file (its type comes from the file's name).
        assertEquals("image/jpeg", RuntimeEnvironment.getApplication().contentResolver.getType(uri))
    }
}
