package com.oplus.community.common.viewmodel

import com.oplus.community.common.BaseApp
import com.oplus.community.common.utils.showToast

/**
 * The trailing 0 is passed as the toast duration, matching Toast.LENGTH_SHORT.
 */
fun setUploadFail(uploadError: String) = showToast(BaseApp.getContext(), uploadError, 0)
