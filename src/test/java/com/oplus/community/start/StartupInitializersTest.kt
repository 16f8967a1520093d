package com.oplus.community.start

import android.net.Uri
import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.community.resources.R
import com.oplus.microfiche.internal.entity.AlbumItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The manifest's androidx.startup InitializationProvider starts the program's initializers: the
 * media picker's context is set by MicroficheAppInitializer before any picker code runs, so an
 * album without a stored name is named from the application's resources.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class StartupInitializersTest {
    @Test
    fun thePickersAlbumsReadTheContextThatTheStartupProviderSet() {
        val album = AlbumItem("-1", Uri.EMPTY, null, 0)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.nova_community_album_root), album.resolveAlbumName())
    }
}
