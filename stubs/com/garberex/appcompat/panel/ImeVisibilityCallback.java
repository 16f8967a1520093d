/*
 * Stand-in for the vendor interface com.garberex.appcompat.panel.ImeVisibilityCallback (told by the
 * vendor UI library's sheet when the keyboard comes and goes). The code only passes it on.
 */
package com.garberex.appcompat.panel;

public interface ImeVisibilityCallback {
}
