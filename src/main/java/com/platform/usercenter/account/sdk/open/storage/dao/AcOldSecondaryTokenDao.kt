/*
 * Declares storage access for older secondary tokens: read all rows or delete all rows.
 */
package com.platform.usercenter.account.sdk.open.storage.dao

import com.platform.usercenter.account.sdk.open.storage.table.AcOldSecondaryTokenInfo

interface AcOldSecondaryTokenDao {
  fun syncQueryAll(): List<AcOldSecondaryTokenInfo>

  fun deleteAll()
}
