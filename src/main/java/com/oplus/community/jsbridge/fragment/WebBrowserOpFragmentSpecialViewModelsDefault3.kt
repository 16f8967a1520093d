/*
 * Reads the view model store from the lazily resolved owner, so the first call forces the owner to
 * resolve.
 */
package com.oplus.community.jsbridge.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class WebBrowserOpFragmentSpecialViewModelsDefault3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
