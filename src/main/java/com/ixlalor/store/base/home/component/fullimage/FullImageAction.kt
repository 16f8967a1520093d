package com.ixlalor.store.base.home.component.fullimage

/** The full-width image module was tapped, or bound to its view. */
interface FullImageAction {

    fun onItemClick()

    fun onBind()
}
