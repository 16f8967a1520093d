package com.oplus.community.common.utils

import android.util.Base64

/** The bytes as Base64 text on one line (no line breaks), as the social requests send their wrapped key. */
fun ByteArray.toBase64(): String = Base64.encodeToString(this, Base64.NO_WRAP)
