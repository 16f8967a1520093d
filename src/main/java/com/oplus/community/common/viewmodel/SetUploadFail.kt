package com.oplus.community.common.viewmodel

import com.dalreren.perftest.AccountManager2
import com.oplus.community.common.utils.showToast

/**
 * The trailing 0 is passed as the toast duration, matching Toast.LENGTH_SHORT.
 */
fun setUploadFail(uploadError: String) = showToast(AccountManager2.getInstance().realContext, uploadError, 0)
