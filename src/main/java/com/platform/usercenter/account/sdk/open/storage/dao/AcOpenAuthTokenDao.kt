/*
 * Declares storage access for auth tokens; a lookup by appId may return null.
 */
package com.platform.usercenter.account.sdk.open.storage.dao

import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAuthToken

interface AcOpenAuthTokenDao {

  fun syncQueryAuthTokenByAppId(appId: String): AcOpenAuthToken?


  fun delete()

  fun insert(data: AcOpenAuthToken)
}
