/*
 * Lets an item respond to being bound and to being clicked.
 */
package com.dalreren.perftest

interface ItemBindingCallback {
    fun onBind()

    fun onItemClick()
}
