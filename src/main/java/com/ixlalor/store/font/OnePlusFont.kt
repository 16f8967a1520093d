/*
 * Lists font styles, each paired with an asset file name and a font resource id; OnePlusFontUtils
 * caches loaded typefaces by that file name, so entries sharing a name share one Typeface.
 */
package com.ixlalor.store.font

import com.ixlalor.store.R

enum class OnePlusFont(var value: Pair<String, Int>) {
    /**
     * Every entry here names the same file and resource, so they all resolve to one cached
     * Typeface.
     */
    SANS_REGULAR(Pair("one_plus_regular.ttf", R.font.one_plus_regular)),

    SANS_DISPLAY_LIGHT_300(Pair("one_plus_regular.ttf", R.font.one_plus_regular)),

    SANS_DISPLAY_REGULAR_NORMAL(Pair("one_plus_regular.ttf", R.font.one_plus_regular)),

    SANS_DISPLAY_MEDIUM_500(Pair("one_plus_regular.ttf", R.font.one_plus_regular)),

    SANS_TEXT_EXTRA_LIGHT_200(Pair("one_plus_regular.ttf", R.font.one_plus_regular)),

    SANS_TEXT_LIGHT_300(Pair("one_plus_regular.ttf", R.font.one_plus_regular)),

    SANS_TEXT_REGULAR_NORMAL(Pair("one_plus_regular.ttf", R.font.one_plus_regular)),

    SANS_TEXT_MEDIUM_500(Pair("one_plus_regular.ttf", R.font.one_plus_regular)),

    SANS_TEXT_MEDIUM_ITALIC_500(Pair("one_plus_regular.ttf", R.font.one_plus_regular)),

    SANS_TEXT_BOLD_700(Pair("one_plus_regular.ttf", R.font.one_plus_regular));
}
