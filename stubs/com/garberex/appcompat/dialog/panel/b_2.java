/*
 * Stand-in for the vendor class com.garberex.appcompat.dialog.panel.b_2 (the vendor UI library's
 * bottom sheet for panels, under the shortened name the code calls it by), built on the
 * COUIBottomSheetDialogFragment stand-in of the same package.
 */
package com.garberex.appcompat.dialog.panel;

public class b_2 extends COUIBottomSheetDialogFragment {
}
