package com.dalreren.perftest

/**
 * A span that styles whole paragraphs (number, bullet, quote, checkbox, alignment); the
 * [ParagraphSpanProcessor] sets and removes it paragraph by paragraph.
 */
interface BaseParagraphSpan : RichSpan
