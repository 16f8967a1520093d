/*
 * Declares storage access for open account tokens, with a delete-then-insert replace.
 */
package com.platform.usercenter.account.sdk.open.storage.dao

import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountToken

interface AcOpenAccountTokenDao {

  fun syncQueryAccountToken(): List<AcOpenAccountToken>

  fun delete()

  fun insert(data: AcOpenAccountToken)

  /**
   * The order matters: insert before delete would remove the newly written token.
   */
  fun insertOrUpdate(data: AcOpenAccountToken) {
    delete()
    insert(data)
  }
}
