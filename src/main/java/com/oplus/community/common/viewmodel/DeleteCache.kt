/*
 * Passes the app cache directory and a 200 MiB limit (200 shl 20 bytes) to deleteIfOverSize.
 */
package com.oplus.community.common.viewmodel

import com.dalreren.perftest.AccountManager2
import com.oplus.community.common.utils.FileIOUtils

private fun deleteCache() = FileIOUtils.deleteIfOverSize(AccountManager2.getInstance().realContext.cacheDir, 200L shl 20)
