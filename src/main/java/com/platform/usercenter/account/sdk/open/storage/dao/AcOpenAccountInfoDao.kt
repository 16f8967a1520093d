/*
 * Declares storage access for open account info, with a delete-then-insert replace.
 */
package com.platform.usercenter.account.sdk.open.storage.dao

import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountInfo

interface AcOpenAccountInfoDao {

  fun syncQueryAccountInfo(): List<AcOpenAccountInfo>

  fun delete()

  fun insert(data: AcOpenAccountInfo)

  /**
   * The delete runs first, so if insert then throws, the rows removed by delete are already gone.
   */
  fun insertOrUpdate(data: AcOpenAccountInfo) {
    delete()
    insert(data)
  }

}
