package com.dalreren.perftest

import android.content.Context
import com.oplus.community.common.service.OptionItem

/**
 * Contract for share service.
 */
interface ShareController{

    /**
     * Initialize share service.
     */
    fun initialize()


    /**
     * Clean share service.
     */
    fun clean()

    /**
     * Launch image share.
     *
     * @param context Context.
     */
    fun launchImageShare(context: Context, shareParams: ImageShareParams, handleCallbacks: Invoker<OptionItem, Unit>? = null)

    /**
     * Launch normal share.
     *
     * @param context Context.
     */
    fun launchShare(context: Context, shareParams: LinkShareParams, handleCallbacks: Invoker<OptionItem, Unit>? = null)
}
