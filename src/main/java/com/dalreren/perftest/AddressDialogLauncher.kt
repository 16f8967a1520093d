/*
 * Chooses between two address dialogs from a stored flag and the login state; only the selection
 * dialog receives the optional callback.
 */
package com.dalreren.perftest

import android.content.Context
import com.ixlalor.mall.sdk.address.ConfirmAddressDialog
import com.ixlalor.mall.sdk.address.SelectAddressDialog
import com.ixlalor.mall.sdk.facade.OpStoreHelper
import com.ixlalor.store.datastore.EasyDataStore

object AddressDialogLauncher {
    fun showAddressDialog(context: Context, callback: ((String) -> Unit)? = null) {
        // An absent flag defaults to true, so the confirm dialog is shown.
        if (EasyDataStore.getBooleanData("is_empty_device_list", true) || !OpStoreHelper.isLoggedIn()) {
            ConfirmAddressDialog(context).show()
        } else {
            SelectAddressDialog(
                context = context, callback = callback
            ).show()
        }
    }
}
