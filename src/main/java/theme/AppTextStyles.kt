package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Text styles of the program's Compose pages (the reward pages): the app-bar title of the type
 * scale the View pages use (20sp over 28sp, medium weight).
 */
object AppTextStyles {
    /** The title of a page's app bar. */
    fun titleStyle(): TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 28.sp, fontWeight = FontWeight.Medium)
}
