package com.oplus.microfiche.ui

import android.Manifest
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.allViews
import com.dalreren.perftest.ImageSelectionSpecs
import com.oplus.community.start.StartRunner
import com.oplus.microfiche.Microfiche
import com.oplus.microfiche.PickResult
import com.oplus.microfiche.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The media picker, opened by the publisher's contract with an image spec, lists the device's
 * images from MediaStore (a provider holding the test images), and the checked image comes back
 * as the picker's result; its album sheet switches the album the grid shows.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class MediaPickerTest {
    /** MediaStore's files table, as the media provider answers the picker's queries. */
    class TestMediaProvider : ContentProvider() {
        lateinit var db: SQLiteDatabase

        override fun onCreate(): Boolean {
            db = SQLiteDatabase.create(null)
            db.execSQL(
                "CREATE TABLE files (_id INTEGER PRIMARY KEY, bucket_id INTEGER, bucket_display_name TEXT, " +
                    "_display_name TEXT, mime_type TEXT, media_type INTEGER, _size INTEGER, date_added INTEGER, " +
                    "duration INTEGER, _data TEXT)"
            )
            return true
        }

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor? =
            SQLiteQueryBuilder().apply { tables = "files" }.query(db, projection, selection, args, null, null, sort)

        override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, signal: CancellationSignal?): Cursor? {
            val args = queryArgs ?: Bundle.EMPTY
            val limit = if (args.containsKey(ContentResolver.QUERY_ARG_LIMIT)) {
                "${args.getInt(ContentResolver.QUERY_ARG_OFFSET)},${args.getInt(ContentResolver.QUERY_ARG_LIMIT)}"
            } else null
            return SQLiteQueryBuilder().apply { tables = "files" }.query(
                db, projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
                args.getString(ContentResolver.QUERY_ARG_SQL_GROUP_BY), null,
                args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), limit
            )
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** The media provider of this test: one for all the images it adds. */
    private var provider: TestMediaProvider? = null

    @Test
    fun theCheckedImageIsHandedBack() {
        val app = RuntimeEnvironment.getApplication()
        val image = deviceImage("INSERT INTO files VALUES (7, 3, 'Camera', 'dusk.png', 'image/png', 1, ?, 100, 0, ?)", "dusk.png", 8)

        val intent = Microfiche.GalleryContract().createIntent(app, ImageSelectionSpecs.createImageSpec(app, 9, true))
        val picker = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        settle()
        val check = picker.findViewById<View>(R.id.checkable)
        assertNotNull("the grid shows no image", check)
        check!!.performClick()
        settle()
        picker.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_done, 0)
        settle()

        val picked = Microfiche.GalleryContract().parseResult(shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals(listOf(Uri.fromFile(image)), picked?.medias?.map { it.uri })
    }

    /** A tapped image opens the preview, whose big-image view loads it through the app's image loader. */
    @Test
    fun aTappedImageShowsInThePreview() {
        val app = RuntimeEnvironment.getApplication()
        val image = deviceImage("INSERT INTO files VALUES (8, 4, 'Harbour', 'harbour.png', 'image/png', 1, ?, 100, 0, ?)", "harbour.png", 16)
        // The media's bytes, which the loader reads by its content uri.
        shadowOf(app.contentResolver).registerInputStreamSupplier(
            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 8)
        ) { image.inputStream() }

        val intent = Microfiche.GalleryContract().createIntent(app, ImageSelectionSpecs.createImageSpec(app, 9, true))
        val picker = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        settle()
        val cell = picker.findViewById<View>(R.id.checkable)?.parent as? View
        assertNotNull("the grid shows no image", cell)
        cell!!.performClick()
        settle()

        // The page the preview shows (the pager may still hold the view of an earlier bind, detached).
        fun shownImage(): File? = picker.window.decorView.allViews
            .filterIsInstance<CommunityBigImageView>()
            .firstOrNull { it.isAttachedToWindow && it.id == R.id.staticImageView && it.currentImageFile != null }
            ?.currentImageFile
        repeat(10) { if (shownImage() == null) settle() }
        val shown = shownImage()
        assertNotNull("the preview's big-image view loaded no image", shown)
        assertEquals(image.length(), shown!!.length())
    }

    /** The album sheet, opened from the picker's album name, lists the device's albums; the album picked there is the one the grid shows. */
    @Test
    fun anAlbumPickedInTheAlbumSheetIsTheOneTheGridShows() {
        val app = RuntimeEnvironment.getApplication()
        deviceImage("INSERT INTO files VALUES (9, 5, 'Camera', 'noon.png', 'image/png', 1, ?, 100, 0, ?)", "noon.png", 8)
        deviceImage("INSERT INTO files VALUES (10, 6, 'Ferries', 'ferry.png', 'image/png', 1, ?, 200, 0, ?)", "ferry.png", 8)

        val intent = Microfiche.GalleryContract().createIntent(app, ImageSelectionSpecs.createImageSpec(app, 9, true))
        val picker = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        settle()
        fun cells() = picker.window.decorView.allViews.count { it.id == R.id.checkable && it.isAttachedToWindow }
        assertEquals(2, cells())

        // the album name over the grid opens the sheet
        picker.findViewById<View>(R.id.selectedAlbum)!!.allViews.first { it is TextView && it.hasOnClickListeners() }.performClick()
        settle()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(texts(sheet).toString(), texts(sheet).containsAll(listOf("Camera", "Ferries")))
        (sheet.allViews.first { it is TextView && it.text.toString() == "Ferries" }.parent as View).performClick()
        settle()
        assertEquals(1, cells())
        assertTrue(texts(picker.window.decorView).toString(), "Ferries" in texts(picker.window.decorView))
    }

    /** A picker recreated (e.g. on rotation) still shows its one grid, not a second one over it. */
    @Test
    fun aRecreatedPickerShowsTheGridOnce() {
        val app = RuntimeEnvironment.getApplication()
        deviceImage("INSERT INTO files VALUES (11, 7, 'Camera', 'dawn.png', 'image/png', 1, ?, 100, 0, ?)", "dawn.png", 8)

        val intent = Microfiche.GalleryContract().createIntent(app, ImageSelectionSpecs.createImageSpec(app, 9, true))
        val controller = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup()
        settle()
        controller.recreate()
        settle()
        val picker = controller.get()
        assertEquals(1, picker.window.decorView.allViews.count { it.id == R.id.checkable && it.isAttachedToWindow })
    }

    private fun texts(root: View): List<String> =
        root.allViews.filter { it is TextView && it.isShown && it.text.isNotEmpty() }.map { (it as TextView).text.toString() }.toList()

    /**
     * A PNG of [side] px, [name] in the app's cache, which the media provider lists by [row] (its size
     * and path as the row's two values), the picker's permissions granted.
     */
    private fun deviceImage(row: String, name: String, side: Int): File {
        val app = RuntimeEnvironment.getApplication()
        // The manifest's start-up provider hands the picker the application (MicroficheAppInitializer);
        // Robolectric creates it only once it is asked for.
        ShadowContentResolver.getProvider(Uri.parse("content://${app.packageName}.androidx-startup"))
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val image = File(app.cacheDir, name)
        image.outputStream().use { Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val media = provider ?: Robolectric.setupContentProvider(TestMediaProvider::class.java, "media").also { provider = it }
        media.db.execSQL(row, arrayOf(image.length(), image.path))
        return image
    }

    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
