package com.dalreren.perftest

import com.oplus.community.sticker.ui.entity.Sticker

/** The text a sticker stands for in a post, "[name]", as the rich text reader writes it under a sticker. */
fun Sticker.shortcut(): String = "[$name]"
