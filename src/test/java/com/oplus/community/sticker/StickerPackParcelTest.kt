package com.oplus.community.sticker

import android.app.Application
import android.os.Parcel
import com.oplus.community.sticker.entity.StickerInfo
import com.oplus.community.sticker.entity.StickerPackInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A sticker pack handed between screens in a Parcel keeps its stickers, keeps "no sticker list"
 * apart from an empty one, and leaves its local cache path behind.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class StickerPackParcelTest {

    private fun roundTrip(pack: StickerPackInfo): StickerPackInfo {
        val parcel = Parcel.obtain()
        try {
            pack.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return StickerPackInfo.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun aPackCrossesAParcelWithItsStickersButNotItsCachePath() {
        val smile = StickerInfo(5, "smile", "smile.webp", "smile_p.webp", "https://cdn/smile.webp", "https://cdn/smile_p.webp", 1)
        val pack = StickerPackInfo(3, 2, 1, "Faces", "https://cdn/icon.png", "https://cdn/faces.zip", "ab12", listOf(smile))
        pack.cachedPath = "/data/stickers/3"
        val copy = roundTrip(pack)
        assertEquals(pack, copy)
        assertEquals(listOf(smile), copy.stickers)
        assertNull(copy.cachedPath)

        assertNull(roundTrip(pack.copy(stickers = null)).stickers)
        assertEquals(emptyList<StickerInfo>(), roundTrip(pack.copy(stickers = emptyList())).stickers)
    }
}
