package com.dalreren.perftest

/** An image card with a title, a subtitle and a button, opening [link]; -1 colours mean the default. */
data class ImageTextCardEntity(
    var link: String = "",
    var imageUrl: String = "",
    var title: String = "",
    var subTitle: String = "",
    var moduleKey: String = "",
    var buttonText: String = "",
    var descColor: Int = -1,
    var buttonTextColor: Int = -1
)
