package com.heytap.store.platform.mvvm

import androidx.lifecycle.ViewModel

/**
 * Base of the store SDK's view models; the screens create them through createViewModel().
 */
abstract class BaseViewModel : ViewModel()
