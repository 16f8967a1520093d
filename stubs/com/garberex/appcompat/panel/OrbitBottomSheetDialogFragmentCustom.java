/*
 * Stand-in for the vendor class com.garberex.appcompat.panel.OrbitBottomSheetDialogFragmentCustom
 * (a bottom sheet of the vendor UI library for the comment and sticker panels, which can open with
 * the soft keyboard up), built on the COUIBottomSheetDialogFragment stand-in. Only the members that
 * the code calls.
 */
package com.garberex.appcompat.panel;

import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OrbitBottomSheetDialogFragmentCustom extends COUIBottomSheetDialogFragment {

    private static final String KEY_SHOW_SOFT_INPUT = "key_show_soft_input";

    public static OrbitBottomSheetDialogFragmentCustom newInstance(boolean showSoftInput) {
        OrbitBottomSheetDialogFragmentCustom fragment = new OrbitBottomSheetDialogFragmentCustom();
        Bundle args = new Bundle();
        args.putBoolean(KEY_SHOW_SOFT_INPUT, showSoftInput);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (getArguments() != null && getArguments().getBoolean(KEY_SHOW_SOFT_INPUT, false) && dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        return dialog;
    }
}
