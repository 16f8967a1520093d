/*
 * Declares attach and bounds hooks for a toolbar, each an empty default, so implementers override
 * only what they use.
 */
package com.garberex.appcompat.bottomfloatingtoolbar;

interface ToolbarAttachController {
    default void bindController(){

    }

    default void unbindController(){

    }

    default void updateAttachState(boolean hideOverflowPanel, boolean animate){

    }

    default void updateRealBounds(int left, int top, int right, int bottom, boolean animate) {
    }
}
