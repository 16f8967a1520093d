/*
 * Shows the given error text as a short toast, using the context from AccountManager2.
 */
package com.oplus.community.common.viewmodel

import android.widget.Toast
import com.dalreren.perftest.AccountManager2
import com.oplus.community.common.utils.showToast

fun setUploadFail(uploadError: String) = showToast(AccountManager2.getInstance().realContext, uploadError, Toast.LENGTH_SHORT)
