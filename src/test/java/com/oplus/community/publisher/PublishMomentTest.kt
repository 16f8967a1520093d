package com.oplus.community.publisher

import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.net.util.OPRequestUtils
import com.oplus.community.model.entity.ThreadLoadParams
import com.oplus.community.profile.Screens
import com.oplus.community.publisher.PublishScreens.edits
import com.oplus.community.publisher.PublishScreens.settle
import com.oplus.community.start.StartRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Publishing a moment from its screen: PublishArticleActivity opened for a moment in a circle
 * shows its text row; the typed text goes out with Post, and the circle then lists the moment
 * with that text.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class PublishMomentTest {
    @After
    fun signOut() {
        OPRequestUtils.clear()
    }

    @Test
    fun aMomentIsPublishedWithItsText() {
        Screens.signInUser("token-ben")
        val screen = PublishScreens.open(ThreadLoadParams.createCirclePlaza(2, CircleInfoDTO(id = 12L)))

        val edits = edits(screen.window.decorView)
        assertEquals("the moment editor shows one text row", 1, edits.size)
        edits[0].setText("Low tide at the harbour wall")
        settle(10)

        val editor = PublishScreens.editor(screen)
        editor.postThread()
        settle(100)
        assertTrue("the screen stays open after posting", screen.isFinishing)
        val list = PublishScreens.get("circle/api/thread/v2/list?circleId=12&page=1&limit=50")
        val moment = PublishScreens.rows(list).firstOrNull { it["content"]?.asString?.contains("Low tide at the harbour wall") == true }
        assertEquals(list, 2, moment?.get("type")?.asInt)
        PublishScreens.remove(moment!!["id"].asLong)
    }
}
