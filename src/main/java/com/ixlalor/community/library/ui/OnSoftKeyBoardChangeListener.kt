/*
 * Soft keyboard callbacks, each given the change in visible height in pixels.
 */
package com.ixlalor.community.library.ui

interface OnSoftKeyBoardChangeListener {
    fun onKeyboardShown(height: Int)
    fun onKeyboardHidden(height: Int)
}
