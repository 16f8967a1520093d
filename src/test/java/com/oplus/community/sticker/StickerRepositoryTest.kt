package com.oplus.community.sticker

import com.oplus.community.datastore.DataStore
import com.oplus.community.foundation.ApiStandInRule
import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.community.sticker.repository.DefaultStickerRepository
import com.oplus.community.sticker.ui.entity.EmojiSticker
import creator.ServiceCreatorProvider
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.security.MessageDigest
import java.util.zip.ZipInputStream

/**
 * Stickers: the sticker repository lists the server's sticker packs through the program's own
 * StickerService (whose zip downloads match their digest), and keeps the recently sent emojis newest
 * first, once each, at most 16.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class StickerRepositoryTest {
    @get:Rule
    val api = ApiStandInRule()

    /** The recent emojis stay in the program's data store, which lives on in this JVM: a later test's chat panel would list them first. */
    @After
    fun forgetRecentEmojis() = DataStore.setValue("key_recently_sent_emojis", "")

    @Test
    fun listsTheServersStickerPacksAndTheirDownloadsMatchTheirDigest() = runBlocking {
        val result = DefaultStickerRepository().getStickerPacks()
        assertEquals(200, result.code)
        val packs = result.data!!
        assertEquals(listOf("Cats"), packs.map { it.name })
        val pack = packs.single()
        assertEquals(2, pack.stickers!!.size)

        val client = ServiceCreatorProvider.getServiceCreator().okHttpClient
        val zip = client.newCall(Request.Builder().url(pack.zipUrl!!).build()).execute().body!!.bytes()
        val digest = MessageDigest.getInstance("SHA-256").digest(zip).joinToString("") { "%02x".format(it) }
        assertEquals(pack.zipSha256, digest)
        val names = ZipInputStream(zip.inputStream()).use { z -> generateSequence { z.nextEntry?.name }.toList() }
        assertTrue(names.toString(), "stickerPack.json" in names && pack.stickers!!.all { it.stickerFileName in names })
    }

    @Test
    fun keepsRecentlySentEmojisNewestFirstOnceEachAtMostSixteen() = runBlocking {
        val repository = DefaultStickerRepository()
        // each emoji is sent once the one before is kept (the data store writes in the background)
        fun send(id: Long): List<com.oplus.community.sticker.ui.entity.Sticker> {
            Thread.sleep(2)
            repository.addRecentlySentEmoji(EmojiSticker(id, "emoji $id", "e$id"))
            var recent = emptyList<com.oplus.community.sticker.ui.entity.Sticker>()
            repeat(100) {
                recent = runBlocking { repository.getRecentlySentEmojisLatest().orEmpty() }
                if (recent.firstOrNull()?.id == id) return recent
                Thread.sleep(20)
            }
            return recent
        }
        for (i in 1..20) send(i.toLong())
        val recent = send(10)
        assertEquals(16, recent.size)
        assertEquals(10L, recent.first().id)
        assertEquals(1, recent.count { it.id == 10L })
        assertEquals(listOf(20L, 19L, 18L), recent.drop(1).take(3).map { it.id })
    }
}
