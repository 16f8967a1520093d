/*
 * Application that owns one ViewModelStore, created lazily on first access, so view models kept
 * there live as long as the process.
 */
package com.heytap.store.platform.mvvm

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDexApplication

abstract class ViewModelApplication : MultiDexApplication(), ViewModelStoreOwner {

    private val applicationScopeModelStore: ViewModelStore by lazy {
        ViewModelStore()
    }

    override val viewModelStore: ViewModelStore
        get() = applicationScopeModelStore
}
