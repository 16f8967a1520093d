package io.galvafen.library.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts and the one loading dialog.
 */
public class UIHelper {
    private static Dialog loadingDialog;

    public static void showToast(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, String text) {
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToastRes(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showToastText(Context context, String text) {
        showToast(context, text);
    }

    public static void toastResource(Context context, int resId) {
        showToast(context, resId);
    }

    public static void toastText(Context context, String text) {
        showToast(context, text);
    }

    public static void toastMessage(Context context, int resId) {
        showToast(context, resId);
    }

    public static void toastMessage(Context context, String text) {
        showToast(context, text);
    }

    /**
     * Shows the loading dialog with a message, on the given background and text colours; it can
     * be cancelled with back.
     */
    public static void showLoading(Context context, int messageResId, int backgroundColor, int textColor) {
        show(context, messageResId, backgroundColor, textColor, true);
    }

    public static void showLoadingUncancelable(Context context, int messageResId, int backgroundColor, int textColor) {
        show(context, messageResId, backgroundColor, textColor, false);
    }

    public static void hideLoading() {
        Dialog dialog = loadingDialog;
        loadingDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window of its activity is already gone
            }
        }
    }

    private static void show(Context context, int messageResId, int backgroundColor, int textColor, boolean cancelable) {
        hideLoading();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(backgroundColor);
        content.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        if (messageResId != 0) {
            message.setText(messageResId);
        }
        message.setTextColor(textColor);
        message.setPadding(padding, 0, 0, 0);
        content.addView(message);

        Dialog dialog = new Dialog(context);
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
        }
        loadingDialog = dialog;
        dialog.show();
    }
}
