/*
 * Declares storage access for older account records: query by alive value, delete by ssoid.
 */
package com.platform.usercenter.account.sdk.open.storage.dao

import com.platform.usercenter.account.sdk.open.storage.table.AcOldAccountInfo

interface AcOldAccountInfoDao {
  fun syncDefaultQueryInfo(alive: String): AcOldAccountInfo

  fun deleteAccountById(ssoid: String)
}
