package com.oplus.community.foundation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.widget.EditText
import androidx.constraintlayout.motion.widget.MotionLayout
import com.dalreren.perftest.ClippedDrawable
import com.dalreren.perftest.DebugUtils
import com.dalreren.perftest.EditTextUtils
import com.dalreren.perftest.drawableToBitmap
import com.oplus.community.R
import com.oplus.community.common.utils.resolveAttrColor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The drawing and view helpers of the flat package, each on plain input.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewHelpersTest {
    @Test
    fun anAvatarFramesCutoutLeavesNoClipOnTheCanvasForWhatIsDrawnAfterIt() {
        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val frame = ClippedDrawable(ColorDrawable(Color.BLUE), 1f)
        frame.setBounds(0, 0, 100, 100)
        frame.setClipEnabled(true)
        frame.setClipPath(Path().apply { addRect(0f, 0f, 50f, 100f, Path.Direction.CW) })
        frame.draw(canvas)
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(25, 50))
        assertEquals(Color.BLUE, bitmap.getPixel(75, 50))
        canvas.drawColor(Color.RED)
        assertEquals(Color.RED, bitmap.getPixel(25, 50))
    }

    @Test
    fun aDrawableWithNoBoundsYetBecomesABitmapOfItsPicture() {
        val drawable = GradientDrawable().apply {
            setColor(Color.RED)
            setSize(20, 10)
        }
        val bitmap = drawable.drawableToBitmap()
        assertEquals(20, bitmap.width)
        assertEquals(Color.RED, bitmap.getPixel(10, 5))
    }

    @Test
    fun aLayoutNameLongerThanTheLimitLosesItsVowels() {
        val layout = MotionLayout(RuntimeEnvironment.getApplication())
        assertEquals("actvty_mn", DebugUtils.getTruncatedResourceName(layout, R.layout.activity_main, 10))
    }

    @Test
    fun aLayoutNameStillTooLongWithoutVowelsIsCutBeforeEachUnderscore() {
        val layout = MotionLayout(RuntimeEnvironment.getApplication())
        assertEquals("l_av_w_flg", DebugUtils.getTruncatedResourceName(layout, R.layout.layout_avatar_with_flag, 10))
    }

    @Test
    fun clearingTheTextActionStateStopsTheTextViewsActionMode() {
        var stopped = false
        val editText = object : EditText(RuntimeEnvironment.getApplication()) {
            override fun stopTextActionMode() {
                stopped = true
                super.stopTextActionMode()
            }
        }
        with(EditTextUtils) { editText.clearTextActionState() }
        assertTrue(stopped)
    }

    @Test
    @Config(qualifiers = "night")
    fun aThemedColourAttributeResolvesToTheThemesColour() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.HomeScreenTheme)
        val background = TypedValue().also { context.theme.resolveAttribute(android.R.attr.colorBackground, it, true) }
        assertEquals(background.data, resolveAttrColor(context, android.R.attr.windowBackground))
    }
}
