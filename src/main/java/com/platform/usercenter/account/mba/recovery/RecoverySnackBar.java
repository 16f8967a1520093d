/*
 * Shows a Snackbar whose body is replaced by a custom recovery panel with the package's name and
 * icon, an install button and a close icon. The button's tag holds its state: 0 starts an install
 * through RecoveryManager, 1 ignores taps, and 2 reports code 5501 to the caller's callback. A
 * RecoveryResultCallback registered with RecoveryManager moves the button between these states as
 * install results arrive.
 */
package com.platform.usercenter.account.mba.recovery;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.garberex.appcompat.button.COUIButton;
import com.google.android.material.snackbar.Snackbar;
import com.dalreren.perftest.ContextCompatBase;
import com.platform.usercenter.account.mba.IResultCallback;
import com.platform.usercenter.account.mba.entity.RecoverParam;
import com.platform.usercenter.account.mba.entity.RecoveryPkgInfo;
import com.platform.usercenter.bizuws.R;

public class RecoverySnackBar {

    private static final String TAG = "RecoverySnackBar";

    /**
     * Climbs from the view through its parents and returns the first CoordinatorLayout, or the
     * FrameLayout with id android.R.id.content if that comes first; otherwise it returns the last
     * other FrameLayout passed, which is the outermost one, or null if there was none.
     */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        do {
            if (view instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoordinatorLayout in the
                    // hierarchy, so use it.
                    return (ViewGroup) view;
                } else {
                    // It's not the content view but we'll use it as our fallback
                    fallback = (ViewGroup) view;
                }
            }
            // A null starting view skips the climb and ends the loop, returning null.
            if (view != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                final ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        // If we reach here then we didn't find a CoordinatorLayout or a suitable content view so we'll fallback
        return fallback;
    }

    private static View getSnackView(Context context, Snackbar snackbar, RecoverParam recoverParam, RecoveryPkgInfo packageInfo, IResultCallback userCallback) {
        View customView = LayoutInflater.from(context).inflate(R.layout.mba_recovery_snack_bar, null);

        // The anchor is not used further; it only decides whether the inflated panel is returned.
        ViewGroup anchor = findSuitableParent(recoverParam.view);
        if (anchor == null) {
            return null;
        }
        ImageView ivIcon = customView.findViewById(R.id.iv_recovery_logo);
        ImageView ivClose = customView.findViewById(R.id.iv_recovery_close);
        TextView tvTitle = customView.findViewById(R.id.tv_recovery_title);
        TextView tvContent = customView.findViewById(R.id.tv_recovery_content);
        COUIButton btn = customView.findViewById(R.id.btn_recovery);
        // Tag 0 means idle; RecoveryResultCallback later sets 1 while installing and 2 once
        // installed, and puts 0 back on failure.
        btn.setTag(0);
        btn.setOnClickListener((v) -> {
            int flag = (int) btn.getTag();
            switch (flag) {
                case 1:
                    // installation already in progress
                    break;
                case 2:
                    if (userCallback != null) {
                            userCallback.onLoading(5501, "");
                    }
                    break;
                default:
                    // Each idle tap adds a new RecoveryResultCallback bound to this snackbar and
                    // button, then starts the install and passes the caller's callback along.
                    RecoveryManager.getInstance().addRecoverCallback(new RecoveryResultCallback(snackbar, btn));
                    RecoveryManager.getInstance().installApk(context, recoverParam, false, userCallback);
                    break;
            }

        });
        // Closing calls x() on the snackbar and reports failure code 5500 with the message "close"
        // to the caller.
        ivClose.setOnClickListener((v) -> {
            snackbar.x();
            if (userCallback != null) {
                userCallback.onFail(5500, "close");
            }
        });
        tvTitle.setText(packageInfo.appName);

        Bitmap bitmap = packageInfo.bitmap;
        if (bitmap != null) {
            ivIcon.setImageBitmap(bitmap);
        }
        return customView;
    }

    public static Snackbar show(Context context, RecoverParam recoverParam, RecoveryPkgInfo packageInfo, IResultCallback userCallback) {
        // A null context or recoverParam returns null before any Snackbar is made.
        if (context == null || recoverParam == null) {
            return null;
        }
        Snackbar snackbar = Snackbar.make(recoverParam.view, "", recoverParam.snackBarDuration);
        View customView = getSnackView(context, snackbar, recoverParam, packageInfo, userCallback);

        ViewGroup snackbarContentLayout = (ViewGroup) snackbar.H();
        // Padding is cleared, the built-in text view is hidden and the backgrounds are made
        // transparent so that only the custom panel shows; the panel goes in at index 0, ahead of
        // the existing children.
        snackbarContentLayout.setPadding(0, 0, 0, 0);
        TextView tvSnackContent = snackbarContentLayout.findViewById(com.google.android.material.R.id.snackbar_text);
        tvSnackContent.setVisibility(View.INVISIBLE);
        snackbarContentLayout.setBackgroundColor(ContextCompatBase.getColor(context, R.color.mba_transparent));
        snackbar.t0(ContextCompatBase.getColor(context, R.color.mba_transparent));
        snackbarContentLayout.addView(customView, 0);
        snackbar.Z();
        return snackbar;
    }

    /**
     * Turns install results into button state: loading 1001 gives the "installing" label and tag
     * 1, success gives the "open" label and tag 2, and failure restores the "install" label and
     * tag 0, then calls x() on the snackbar.
     */
    private static class RecoveryResultCallback implements IResultCallback {
        Snackbar snackbar;
        COUIButton btn;

        public RecoveryResultCallback(Snackbar snackbar, COUIButton btn) {
            this.snackbar = snackbar;
            this.btn = btn;
        }

        @Override
        public void onFail(int code, String message) {
            btn.setText(R.string.mba_recovery_install);
            btn.setTag(0);
            snackbar.x();
        }

        @Override
        public void onSuccess() {
            btn.setText(R.string.mba_recovery_install_open);
            btn.setTag(2);
        }

        @Override
        public void onLoading(int process, String content) {
            // Only progress value 1001 changes the button; any other value leaves it as it is.
            if (process == 1001) {
                btn.setText(R.string.mba_recovery_installing);
                btn.setTag(1);
            }
        }
    }
}
