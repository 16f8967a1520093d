package com.oplus.community.publisher

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.net.util.OPRequestUtils
import com.oplus.community.model.entity.ThreadLoadParams
import com.oplus.community.profile.Screens
import com.oplus.community.publisher.PublishScreens.edits
import com.oplus.community.publisher.PublishScreens.settle
import com.oplus.community.start.StartRunner
import com.oplus.microfiche.Microfiche
import com.oplus.microfiche.PickResult
import com.oplus.microfiche.entity.ResultMedia
import com.oplus.microfiche.ui.GalleryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Publishing an article from its screen: PublishArticleActivity, opened from a circle's page,
 * shows the editor's rows; a title and a text are typed, a picture picked in the media picker
 * comes back into the text, and the Post button uploads it and creates the article, which the circle
 * then lists.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class PublishScreenTest {
    @After
    fun signOut() {
        OPRequestUtils.clear()
    }

    @Test
    fun anArticleWithAPictureIsPublishedFromItsScreen() {
        val app = RuntimeEnvironment.getApplication()
        Screens.signInUser("token-ben")
        val screen = PublishScreens.open(ThreadLoadParams.createCirclePlaza(1, CircleInfoDTO(id = 11L)))

        val edits = edits(screen.window.decorView)
        assertEquals("the editor shows no title and text rows", 2, edits.size)
        edits[0].setText("Blue hour")
        edits[1].setText("Shot at dusk from the pier.")
        settle(10)

        val editor = PublishScreens.editor(screen)
        editor.insertMedia(false)
        settle(10)
        // the sources the dialog offers: the media picker first, then the camera
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.run { performItemClick(adapter.getView(0, null, this), 0, 0) }
        settle(10)
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(GalleryActivity::class.java.name, picker.intent.component?.className)
        val image = File(app.cacheDir, "dusk.png")
        image.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picked = PickResult(false, listOf(ResultMedia(Uri.fromFile(image), Microfiche.MediaType.IMAGE)))
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, picked.writeToIntent(Intent()))
        settle(60)

        Screens.click(screen, "post")
        settle(100)
        assertTrue("the screen stays open after posting", screen.isFinishing)
        val list = PublishScreens.get("circle/api/thread/v2/list?circleId=11&page=1&limit=50")
        val article = list.substringAfter("\"subject\":\"Blue hour\"", "").substringBefore("\"publishUserInfo\"")
        assertTrue(list, article.contains("Shot at dusk from the pier.") && article.contains("\"attachmentList\":[{"))
        PublishScreens.remove(PublishScreens.rows(list).first { it["subject"]?.asString == "Blue hour" }["id"].asLong)
    }
}
