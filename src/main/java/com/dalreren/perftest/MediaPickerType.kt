package com.dalreren.perftest

/** What the media picker of a form may choose; the circle forms choose one image (their cover). */
enum class MediaPickerType {
    Image,
}
