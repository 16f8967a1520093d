/*
 * Stand-in for the vendor class com.garberex.appcompat.panel.StickerPanelFragment (the vendor UI
 * library's panel for the sticker and comment sheets), built on the COUIPanelFragment stand-in.
 */
package com.garberex.appcompat.panel;

public class StickerPanelFragment extends COUIPanelFragment {
}
