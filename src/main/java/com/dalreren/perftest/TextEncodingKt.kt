/*
 * Converts strings to bytes and back with the one charset CharsetConstants.CHARSET, and creates
 * new ReentrantLocks.
 */
package com.dalreren.perftest

import java.util.concurrent.locks.ReentrantLock

fun String.stringToBytes(): ByteArray = this.toByteArray(CharsetConstants.CHARSET)

/**
 * 字节转字符串
 */
fun ByteArray.bytesToString(): String = this.toString(CharsetConstants.CHARSET)

fun createLock(): ReentrantLock = ReentrantLock()
