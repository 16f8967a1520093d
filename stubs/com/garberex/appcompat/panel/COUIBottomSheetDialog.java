/*
 * Stand-in for the vendor class com.garberex.appcompat.panel.COUIBottomSheetDialog (the vendor UI
 * library's bottom sheet dialog), built on Material's BottomSheetDialog. Only the members that the
 * code calls.
 */
package com.garberex.appcompat.panel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class COUIBottomSheetDialog extends BottomSheetDialog {

    /** Told when the system's back gesture or button is invoked (Android 13+ back dispatch). */
    public interface OnBackInvokedLocalListener {
        void onBackInvoked();
    }

    private OnBackInvokedLocalListener onBackInvokedLocalListener;
    private OnBackInvokedCallback registeredCallback;

    public COUIBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public COUIBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBackCallback();
    }

    public void setOnBackInvokedLocalListener(OnBackInvokedLocalListener listener) {
        onBackInvokedLocalListener = listener;
        registerBackCallback();
    }

    private void registerBackCallback() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || getWindow() == null) {
            return;
        }
        OnBackInvokedDispatcher dispatcher = getOnBackInvokedDispatcher();
        if (registeredCallback != null) {
            dispatcher.unregisterOnBackInvokedCallback(registeredCallback);
            registeredCallback = null;
        }
        OnBackInvokedLocalListener listener = onBackInvokedLocalListener;
        if (listener != null) {
            registeredCallback = listener::onBackInvoked;
            dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, registeredCallback);
        }
    }

    /** Tints the sheet's background. */
    public void setPanelBackgroundTintColor(int color) {
        View sheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null) {
            sheet.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    /** Colors the navigation bar under the sheet. */
    @SuppressWarnings("deprecation")
    public void setNavColor(int color) {
        if (getWindow() != null) {
            getWindow().setNavigationBarColor(color);
        }
    }

    /**
     * Whether the sheet follows changes of the window's size: a Material bottom sheet lays itself
     * out anew on each change, so it always does and there is nothing to set.
     */
    public void setFollowWindowChange(boolean follow) {
    }
}
