package net.ixlalor.forums.ui.widget.style

import android.text.Html
import android.text.Spanned
import net.ixlalor.forums.dto.Medal

object MedalSpanned {
    /**
     * get spanned
     *
     * @param source html text that may contain activity tags
     *
     * @return Spanned
     */
    @JvmStatic
    fun toMedalSpanned(source: String, medal: Medal): Spanned {
        // The medal is stored on the shared MedalTagHandler, so this parse uses the last medal
        // set.
        val tagHandler = MedalTagHandler.setMedal(medal)
        return Html.fromHtml(source, 0, null, tagHandler)
    }
}
