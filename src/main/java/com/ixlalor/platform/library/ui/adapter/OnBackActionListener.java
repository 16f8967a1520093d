package com.ixlalor.platform.library.ui.adapter;

/**
 * Told when a step of a flow asks to go back.
 */
public interface OnBackActionListener {
    void onBackAction();
}
