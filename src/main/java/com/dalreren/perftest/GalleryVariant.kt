package com.dalreren.perftest

/** Whether the gallery's alternative grid is switched on; the program ships without it. */
fun isGalleryVariantEnabled(): Boolean = false
