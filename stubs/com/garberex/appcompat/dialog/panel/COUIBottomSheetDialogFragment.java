/*
 * Stand-in for the vendor class com.garberex.appcompat.dialog.panel.COUIBottomSheetDialogFragment
 * (the vendor UI library's bottom sheet for panels, under an older package name), built on the
 * com.garberex.appcompat.panel.COUIBottomSheetDialogFragment stand-in.
 */
package com.garberex.appcompat.dialog.panel;

public class COUIBottomSheetDialogFragment extends com.garberex.appcompat.panel.COUIBottomSheetDialogFragment {
}
