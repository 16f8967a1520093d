package com.dalreren.perftest

/**
 * The hidden part of a thread (shown only to those who comment): in html only its prompt is
 * written, never its content.
 */
open class ThreadHiddenItem : BaseDraftItem()
