/*
 * Stand-in for the vendor class com.garberex.appcompat.dialog.COUIAlertDialogBuilder (the vendor UI
 * library's alert dialog builder), built on Material's MaterialAlertDialogBuilder. With the
 * COUIAlertDialog.Rotating theme it makes a loading dialog: its view is a looping animation view
 * (id progress) under the title. Only the members that the code calls.
 */
package com.garberex.appcompat.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.oplus.anim.EffectiveAnimationView;

public class COUIAlertDialogBuilder extends MaterialAlertDialogBuilder {

    private int windowGravity = Gravity.NO_GRAVITY;

    public COUIAlertDialogBuilder(Context context) {
        super(context);
    }

    /** {@code themeResId}: the dialog's theme (one of the COUIAlertDialog styles). */
    public COUIAlertDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
        if (themeResId == com.support.dialog.R.style.COUIAlertDialog_Rotating) {
            EffectiveAnimationView progress = new EffectiveAnimationView(getContext());
            progress.setId(com.support.dialog.R.id.progress);
            progress.setAnimation(com.support.dialog.R.raw.nx_loading);
            progress.setRepeatCount(com.airbnb.lottie.LottieDrawable.INFINITE);
            int size = (int) (48 * getContext().getResources().getDisplayMetrics().density);
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(progress, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
            frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setView(frame);
        }
    }

    /** setMessage */
    public COUIAlertDialogBuilder f(CharSequence message) {
        setMessage(message);
        return this;
    }

    /** setTitle */
    public COUIAlertDialogBuilder R(int titleId) {
        setTitle(titleId);
        return this;
    }

    /** Where the dialog's window sits (a Gravity, as Gravity.BOTTOM). */
    public COUIAlertDialogBuilder setWindowGravity(int gravity) {
        windowGravity = gravity;
        return this;
    }

    @NonNull
    @Override
    public AlertDialog create() {
        AlertDialog dialog = super.create();
        if (windowGravity != Gravity.NO_GRAVITY && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(windowGravity);
        }
        return dialog;
    }
}
