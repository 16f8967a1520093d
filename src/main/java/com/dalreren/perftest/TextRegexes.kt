/*
 * Exposes a lazy sticker flag that is always false and a whitespace-tolerant regex for
 * self-closing sticker img tags.
 */
package com.dalreren.perftest

import kotlin.text.Regex

// 贴图功能开关
private val stickerEnabledLazy = lazy { false }

// 贴图自闭合标签容错模式
private val stickerSelfPattern = Regex("<\\s*img\\s*dt\\s*=\\s*\"sticker_self\"\\s*\\/?\\s*>")

fun isStickerEnabled(): Boolean = stickerEnabledLazy.value
fun getStickerSelfPattern(): Regex = stickerSelfPattern
