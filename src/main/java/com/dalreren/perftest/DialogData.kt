package com.dalreren.perftest

import android.graphics.Color

/**
 * What the store home's start popup shows: its image, texts and colours; popupId tells popups
 * apart so each is shown once.
 */
class DialogData {
    var popupId: String = ""
    var name: String = ""
    var title: String = ""
    var imageUrl: String = ""
    var text: String = ""
    var descColor: String? = null
    var fontColor: String? = null
    var backgroundColor: Int = Color.BLACK
}
