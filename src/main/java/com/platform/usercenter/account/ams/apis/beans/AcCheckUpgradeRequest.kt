package com.platform.usercenter.account.ams.apis.beans

import androidx.annotation.Keep

/**
 * Asks the account server whether the verify ("normal") or teenage ("child") page needs a newer
 * account app.
 */
@Keep
data class AcCheckUpgradeRequest(val type: String)
