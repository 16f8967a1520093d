package net.ixlalor.forums.common

import android.content.Context
import com.bumptech.glide.request.RequestOptions
import net.ixlalor.forums.R
import java.util.regex.Pattern

/**
 * The forum's addresses and shared settings. The forum's site address is read from the setting
 * forum.api.baseUrl (a system property), which the API stand-in sets when it starts.
 */
object Constants {
    const val BASE_URL_PROPERTY = "forum.api.baseUrl"
    /** The setting (host:port) that sign-in probes for a connection before the account SDK's sign-in. */
    const val PROBE_ADDRESS_PROPERTY = "forum.probe.address"
    private const val DEFAULT_SITE = "http://127.0.0.1:8080"

    /** The forum's site, without a trailing slash. */
    @JvmField
    var sForumCom: String = readSite()

    /** The forum's second site address; the same site. */
    @JvmField
    var sForumNet: String = sForumCom

    @JvmField
    val OPTION_AVATAR_ROUND: RequestOptions = RequestOptions()
        .circleCrop()
        .placeholder(R.drawable.ic_default_profile_picture)
        .error(R.drawable.ic_default_profile_picture)

    @JvmField
    val OPTION_LOADING_IMAGE: RequestOptions = RequestOptions()
        .placeholder(R.mipmap.default_error)
        .error(R.mipmap.default_error)

    @JvmField
    val OPTION_LOADING_BANNER: RequestOptions = RequestOptions()
        .placeholder(R.mipmap.default_error)
        .error(R.mipmap.default_error)

    @JvmField
    val OPTION_FEEDBACK_SCREENSHOT: RequestOptions = RequestOptions()
        .centerCrop()
        .error(R.mipmap.default_error)

    private fun readSite(): String = (System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_SITE).trimEnd('/')

    /**
     * Reads the site address again, so a stand-in started before the application is used.
     */
    @JvmStatic
    fun init(context: Context) {
        sForumCom = readSite()
        sForumNet = sForumCom
    }

    /** The base of the forum's API. */
    @JvmStatic
    fun getBaseUrl(): String = "$sForumCom/api/"

    /** The base of the site's own scripts (getGeoip.php), outside the API. */
    @JvmStatic
    fun getSpecialBaseUrl(): String = "$sForumCom/"

    object TAG {
        /** The markers of a post body that needs the rich layout (it holds quotes or spoilers). */
        fun getRichTextTag(): Array<String> = arrayOf("<blockquote", "[/SPOILERTAG]")
    }

    object Regex {
        private val IMAGE_BREAK = Pattern.compile("(?:<br\\s*/?>\\s*)*(<img[^>]*>)(?:\\s*<br\\s*/?>)*", Pattern.CASE_INSENSITIVE)
        private val SPOILER_START = Pattern.compile("\\[SPOILERTAG=?([^\\]]*)\\]")
        private val SPOILER_END = Pattern.compile("\\[/SPOILERTAG\\]")
        private val CUSTOM_TAG = Pattern.compile("</?(?:QuoteView|SpoilerView|CommentImageView|YoutubeVideoView)\\b[^>]*>", Pattern.CASE_INSENSITIVE)
        private val TAG_GAP = Pattern.compile(">\\s+<")

        /** An image with the line breaks around it; group 1 is the image. */
        fun getImageBreakPattern(): Pattern = IMAGE_BREAK

        /** A spoiler's start; group 1 is its title. */
        fun getSpoilerStartPattern(): Pattern = SPOILER_START

        fun getSpoilerEndPattern(): Pattern = SPOILER_END

        /** A tag that is laid out as its own view (a quote's, spoiler's, image's or video's start or end). */
        fun getCustomTagPattern(): Pattern = CUSTOM_TAG

        /** The white space between two tags. */
        fun getTagGapPattern(): Pattern = TAG_GAP
    }
}
