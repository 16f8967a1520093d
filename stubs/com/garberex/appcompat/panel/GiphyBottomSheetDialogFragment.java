/*
 * Stand-in for the vendor class com.garberex.appcompat.panel.GiphyBottomSheetDialogFragment (a
 * bottom sheet of the vendor UI library that hosts the GIF search panel, called by a shortened
 * member name), built on the COUIBottomSheetDialogFragment stand-in. Only the members that the code
 * calls.
 */
package com.garberex.appcompat.panel;

public class GiphyBottomSheetDialogFragment extends COUIBottomSheetDialogFragment {

    /** setMainPanelFragment */
    public void u1(COUIPanelFragment panelFragment) {
        setMainPanelFragment(panelFragment);
    }
}
