/*
 * Stand-in for the vendor interface com.garberex.appcompat.panel.COUIPanelDragListener (told by the
 * vendor UI library's sheet when its panel is dragged). The code only passes it on.
 */
package com.garberex.appcompat.panel;

public interface COUIPanelDragListener {
}
