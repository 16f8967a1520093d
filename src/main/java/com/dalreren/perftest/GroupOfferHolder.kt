package com.dalreren.perftest

import com.ixlalor.store.entity.GroupInfoEntity

/**
 * The user's group-offer state that the store's web pages set and read, and which products open in
 * the native detail page.
 */
object GroupOfferHolder {

    @Volatile
    private var groupInfo: GroupInfoEntity? = null

    @JvmStatic
    fun getGroupInfo(): GroupInfoEntity? = groupInfo

    @JvmStatic
    fun setGroupInfo(info: GroupInfoEntity?) {
        groupInfo = info
    }

    /** A product opens natively when its code is one the detail page takes. */
    @JvmStatic
    fun supportsNativeDetail(productCode: String): Boolean = ProductCodeValidator.isValid(productCode)
}
