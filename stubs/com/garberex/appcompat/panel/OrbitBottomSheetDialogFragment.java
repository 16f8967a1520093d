/*
 * Stand-in for the vendor class com.garberex.appcompat.panel.OrbitBottomSheetDialogFragment (a
 * bottom sheet of the vendor UI library, called by shortened member names), built on the
 * COUIBottomSheetDialogFragment stand-in. Only the members that the code calls.
 */
package com.garberex.appcompat.panel;

public class OrbitBottomSheetDialogFragment extends COUIBottomSheetDialogFragment {

    /** setMainPanelFragment */
    public void x1(COUIPanelFragment panelFragment) {
        setMainPanelFragment(panelFragment);
    }

    /** setMainPanelFragment */
    public void v(COUIPanelFragment panelFragment) {
        setMainPanelFragment(panelFragment);
    }

    /** setMainPanelFragment */
    public void setWrapRootPanelFragment(COUIPanelFragment panelFragment) {
        setMainPanelFragment(panelFragment);
    }

    /** setOnDismissListener */
    public void w(OnDismissListener listener) {
        setOnDismissListener(listener);
    }
}
