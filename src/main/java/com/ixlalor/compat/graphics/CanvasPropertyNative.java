package com.ixlalor.compat.graphics;

/**
 * class {@link android.graphics.CanvasProperty}
 */
public class CanvasPropertyNative {
}
