/*
 * Maps list positions to stable Uri keys and back.
 */
package com.dalreren.perftest

import android.net.Uri

interface StableKeyMapper {
	fun getPosition(key: Uri): Int

	fun getStableKey(position: Int): Uri
}
