/*
 * Finds the next and previous character boundaries in a string. It asks EmojiCompat first when
 * getInitializedEmojiCompat returns an instance, and falls back to a new character BreakIterator
 * when there is none or the lookup gives -1.
 */
package com.dalreren.perftest

import androidx.emoji2.text.EmojiCompat
import java.text.BreakIterator
import kotlin.math.max

/**
 * 下一个字符边界
 * */
internal fun nextCharacterBoundary(text: String, afterIndex: Int): Int {
  val emojiBreak = getInitializedEmojiCompat()?.let { emojiCompat ->
    emojiCompat.d(text, afterIndex)
      .takeIf { it != -1 }
  }
  if (emojiBreak != null) {
    return emojiBreak
  }
  return BreakIterator.getCharacterInstance().apply {
    setText(text)
  }.following(afterIndex)
}

/**
 * 上一个字符边界
 * */
internal fun previousCharacterBoundary(text: String, beforeIndex: Int): Int {
  // The emoji lookup starts one position before beforeIndex, clamped to 0, so a beforeIndex of 0
  // queries index 0 rather than -1.
  val emojiBreak = getInitializedEmojiCompat()?.let { emojiCompat ->
    emojiCompat.f(text, max(0, beforeIndex - 1))
      .takeIf { it != -1 }
  }
  if (emojiBreak != null) {
    return emojiBreak
  }
  return BreakIterator.getCharacterInstance().apply {
    setText(text)
  }.preceding(beforeIndex)
}

/**
 * 已配置且加载完成的 EmojiCompat，否则返回 null
 * */
private fun getInitializedEmojiCompat(): EmojiCompat? {
  if (EmojiCompat.k()) {
    val emojiCompat = EmojiCompat.c()
    if (emojiCompat.g() == 1) {
      return emojiCompat
    }
  }
  return null
}
