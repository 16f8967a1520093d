package com.dalreren.perftest

/**
 * What the publisher's insert bar and rich-text toolbar ask of the editor screen: insert a link,
 * media, a sticker, a topic, a user mention or a divider, open the feature grid, toggle the hidden
 * block; and which of the bar's buttons the screen shows (none unless the screen says so).
 */
interface CommonToolCallback {

    /** The font panel is about to open. */
    fun onEditFontPre()

    fun insertLink()

    /** [exclusive]: the media the picker returns replace the post's media instead of joining them. */
    fun insertMedia(exclusive: Boolean)

    fun insertSticker()

    /** [isInputTopicFlag]: the topic list was opened by typing '#', not by the toolbar button. */
    fun insertTopic(isInputTopicFlag: Boolean = false)

    fun insertUser()

    fun insertDivider()

    fun openFeatureExtends()

    /** Adds or removes the post's hidden-content block; true when one was there and is removed. */
    fun hiddenOrUnhiddenContent(): Boolean = false

    fun hasDisplayFeatureExtends(): Boolean = false

    fun hasDisplayContentLimit(): Boolean = false

    fun hasDisplayRichToolBar(): Boolean = false

    fun hasDisplayInsertMedia(): Boolean = false
}
