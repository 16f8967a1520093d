package com.dalreren.perftest

import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment

/**
 * Program A's store service: starts the store SDK with the app and opens its screens.
 */
interface StoreFeature {

    fun initStore(application: Application)

    fun initService()

    fun getStoreHomeFragment(activity: Activity): Fragment?

    fun jumpToStoreHome(activity: Activity)

    fun jumpToStoreCoupon(activity: Activity)

    fun jumpToStoreOrder(activity: Activity)

    /** Opens [link] in the store; [jumpToHome] runs when the link can't be opened there. */
    fun jumpToDeepLinkInterpreter(activity: Activity, link: String, jumpToHome: (() -> Unit)?)

    /** Starts following the app's sign-in state for the store. */
    fun observeEvent()

    /** Hands the current sign-in state to the store. */
    fun syncLoginStatus()
}
