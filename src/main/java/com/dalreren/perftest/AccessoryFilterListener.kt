/*
 * Single-method callback that receives the accessory filter option a user picks.
 */
package com.dalreren.perftest

import com.ixlalor.mall.store.api.response.AccessoryFilterOptionResponse

fun interface AccessoryFilterListener {

    fun optionSelected(accessoryFilterOption: AccessoryFilterOptionResponse)
}
