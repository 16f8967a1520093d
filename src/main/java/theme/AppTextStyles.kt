package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Text styles of the program's Compose pages (the reward pages), on the type scale the View pages
 * use. The pages name this object TextStyles, ThemeTokens and AppTypography as well.
 */
object AppTextStyles {
    /** The title of a page's app bar. */
    fun titleStyle(): TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 28.sp, fontWeight = FontWeight.Medium)

    /** The title of a page's app bar, as a value. */
    val toolbarTitle: TextStyle = titleStyle()

    /** A section or card title. */
    val title: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Medium)

    /** A bold card title (points, task groups). */
    val title2: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Bold)

    /** Body text. */
    val body: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Normal)
    val bodyText: TextStyle = body
    fun bodyStyle(): TextStyle = body

    /** Small body text (hints, dates). */
    val body3: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Normal)

    /** Medium-weight body text. */
    val m1: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium)

    /** The label of a button. */
    val button: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium)
    fun buttonTextStyle(): TextStyle = button

    /** The label of a text action (retry). */
    val actionTextStyle: TextStyle = button

    /** An item of the app bar's menu. */
    val menuTextStyle: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Normal)
    fun menuItemStyle(): TextStyle = menuTextStyle

    /** A large number or headline (the points balance). */
    fun headlineStyle(): TextStyle = TextStyle(fontSize = 24.sp, lineHeight = 32.sp, fontWeight = FontWeight.Bold)

    /** The line under a headline. */
    fun subtitleStyle(): TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Normal)

    /** A small label. */
    fun labelStyle(): TextStyle = body3
}
