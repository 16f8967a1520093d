/*
 * Presenter lifecycle contract whose onCreate and onDestroy calls follow the owning activity.
 */
package com.ixlalor.membership.sdk.base

interface IBasePresenter {
    fun onCreate()
    fun onDestroy()
}
