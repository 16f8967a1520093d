/*
 * Shows the captcha in a DialogFragment hosted by this activity. loadHtml copies the intent extras
 * into the fragment's arguments and shows the fragment once under the tag "captcha". The fragment
 * rebuilds its state from those arguments, builds the dialog around the captcha view, and calls
 * the host's cancelVerify when the user backs out. The captcha view reports its result to the
 * host's onVerifyFail or onVerifySuccess, which call the base class's report methods.
 */
package com.platform.usercenter.sdk.captcha;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.garberex.appcompat.dialog.COUIAlertDialogBuilder;
import com.dalreren.perftest.DebugFlags;

/**
 * androidx 版本
 * 下文弹框验证码
 */
public class UCCaptchaDialogActivity3 extends UCCaptchaVerifyActivity implements UCVerifyCaptcha.VerifyCallback {

    public static String TAG = UCCaptchaDialogActivity3.class.getName();

    /**
     * All configuration is read from the argument Bundle in onCreate and onCreateDialog, so a
     * fragment restored by the FragmentManager rebuilds the same dialog. The activity reference is
     * set again in onAttach.
     */
    public static class CaptchaDialogFragment extends DialogFragment {
        /** 弹框宽高 */
        private CaptchaPageResponse.DialogSize dialogSize;
        private String html;

        private boolean needHideNavigationBar;

        private UCCaptchaDialogActivity3 activity;

        /**
         * 创建实例
         *
         * @param html         验证码html
         * @param dialogSize   dialog大小
         * @param positiveText 确认按钮的文案
         */
        public static CaptchaDialogFragment newInstance(String html, CaptchaPageResponse.DialogSize dialogSize, String positiveText,boolean defaultToDeviceProtectedStorage, boolean needHideNavigationBar) {
            // Values go into the arguments rather than fields, so they survive when the fragment
            // is recreated.
            CaptchaDialogFragment captchaDialogFragment = new CaptchaDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_CAPTCHA_HTML", html);
            bundle.putParcelable("EXTRA_CAPTCHA_DIALOG_SIZE", dialogSize);
            bundle.putString("action_name", positiveText);
            bundle.putBoolean("key_defaultToDeviceProtectedStorage", defaultToDeviceProtectedStorage);
            bundle.putBoolean("key_need_hide_navigation_bar", needHideNavigationBar);
            captchaDialogFragment.setArguments(bundle);
            return captchaDialogFragment;
        }

        public CaptchaDialogFragment() {
            if (DebugFlags.enabled) {
                Log.i(TAG, "CaptchaDialog");
            }
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // A host that does not implement VerifyCallback fails at attach time with
            // IllegalAccessError, before any dialog is built.
            if (context instanceof UCVerifyCaptcha.VerifyCallback) {
                activity = (UCCaptchaDialogActivity3) context;
            } else {
                throw new IllegalAccessError("activity must implements UCVerifyCaptcha.UCCaptchaVerifyListenter");
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.html = requireArguments().getString("EXTRA_CAPTCHA_HTML");
            CaptchaPageResponse.DialogSize dialogSizeArgument = requireArguments().getParcelable("EXTRA_CAPTCHA_DIALOG_SIZE");
            // Defaults to false, so the navigation bar stays visible unless the flag was passed
            // explicitly.
            this.needHideNavigationBar = requireArguments().getBoolean("key_need_hide_navigation_bar",false);
            this.dialogSize = new CaptchaPageResponse.DialogSize();
            if (dialogSizeArgument != null) {
                this.dialogSize.height = dialogSizeArgument.height;
                this.dialogSize.width = dialogSizeArgument.width;
            }
            // Uses the same rules as the host's extras: a non-positive value falls back to the
            // default height or the screen width. A positive value is scaled by density, so a
            // width of 320 at density 3.0 becomes 960 px.
            if (this.dialogSize.height <= 0) {
                this.dialogSize.height = getResources().getDimensionPixelOffset(R.dimen.captcha_dialog_height_default);
            } else {
                // 按屏幕密度换算为px
                this.dialogSize.height = (int) (this.dialogSize.height * getResources().getDisplayMetrics().density);
            }
            if (this.dialogSize.width <= 0) {
                this.dialogSize.width = getResources().getDisplayMetrics().widthPixels;
            } else {
                // 按屏幕密度换算为px
                this.dialogSize.width = (int) (this.dialogSize.width * getResources().getDisplayMetrics().density);
            }

        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // These defaults apply when the fragment has no arguments: an empty action text, which
            // the dialog replaces with the cancel label, and no device-protected storage.
            boolean defaultToDeviceProtectedStorage = false;
            String actionText = "";
            // arguments可能为空
            Bundle arguments = getArguments();
            if(arguments !=null) {
                actionText = requireArguments().getString("action_name", "");
                defaultToDeviceProtectedStorage = requireArguments().getBoolean("key_defaultToDeviceProtectedStorage", false);
            }
            View view = requireActivity().getLayoutInflater().inflate(R.layout.uc_captcha_dialog_content, null, false);
            RelativeLayout webContainer = view.findViewById(R.id.web_container);
            // Only the pixel height is passed to the captcha view, and the host activity receives
            // the verification callbacks.
            webContainer.addView(UCVerifyCaptcha.getInstance()
                    .newCaptchaViewWithStorage(getActivity(), html, dialogSize.height, activity,defaultToDeviceProtectedStorage));
            // Removes the captcha view from its container when the host activity is destroyed. The
            // observer is registered on each call to onCreateDialog.
            getActivity().getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        webContainer.removeAllViews();
                    }
                }
            });
            return createDialog(view, actionText);
        }

        @Override
        public void onStart() {
            super.onStart();
            Dialog dialog = getDialog();
            if (dialog == null) {
                return;
            }

            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            ViewGroup container =window.findViewById(android.R.id.content);
            if(container != null) {
                container.setOnClickListener(null);
            }
            // Hides the navigation bar only when the caller requested it through the arguments.
            if (needHideNavigationBar) {
                applyImmersiveFlags(window);
            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            // activity is null if onAttach never ran, so the cancellation is only reported while
            // the fragment is attached.
            if (activity != null) {
                activity.cancelVerify();
            }
        }

        private Dialog createDialog(final View view, final String actionText) {
            String cancelText = getString(R.string.uc_captcha_cancel);
            // An empty or missing action text falls back to the cancel label, so the single button
            // always has text.
            String positiveText = TextUtils.isEmpty(actionText) ? cancelText : actionText;
            Dialog dialog = new COUIAlertDialogBuilder(activity)
                    .setPositiveButton(positiveText, (dialogInterface, which) -> {
                        if (null != activity) {
                            activity.cancelVerify();
                        }
                        if (isAdded()) {
                            requireActivity().finish();
                        }
                        dialogInterface.dismiss();
                    }).setTitle(R.string.uc_captcha_title)
                    .setCancelable(false)
                    .setView(view).create();
            // Together with setCancelable(false), this means outside taps and back presses on the
            // dialog do not close it, so the button is the normal way to leave.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        private void applyImmersiveFlags(Window window) {
            View decor = window.getDecorView();
            int ui = decor.getSystemUiVisibility();
            // The new bits are OR-ed onto the current flags, so visibility settings already on the
            // decor view are kept. setSystemUiVisibility is called only when at least one bit is
            // missing.
            int flags = ui
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            if (ui != flags) {
                decor.setSystemUiVisibility(flags);
            }
        }
    }

    /**
     * 检验失败回调
     */
    @Override
    public void onVerifyFail() {
        reportCheckError();
    }

    /**
     * 验拉认证成功回调
     *
     * @param result 结果
     */
    @Override
    public void onVerifySuccess(String result) {
        reportSuccess(result);
    }

    @Override
    protected void loadHtml(String html) {
        // Missing boolean extras default to false. A missing size extra gives a null cast, and the
        // fragment then uses the default height and screen width.
        String actionName = getIntent().getStringExtra("action_name");
        boolean defaultToDeviceProtectedStorage = getIntent().getBooleanExtra("key_defaultToDeviceProtectedStorage", false);
        Parcelable parcelable = getIntent().getParcelableExtra("EXTRA_CAPTCHA_DIALOG_SIZE");
        boolean needHideNavigationBar = getIntent().getBooleanExtra("key_need_hide_navigation_bar", false);
        final CaptchaDialogFragment captchaDialogFragment = CaptchaDialogFragment.newInstance(html, (CaptchaPageResponse.DialogSize) parcelable, actionName, defaultToDeviceProtectedStorage, needHideNavigationBar);
        // Does not show the dialog while the activity is finishing, or when a fragment tagged
        // "captcha" already exists, such as one restored after recreation. This prevents two
        // stacked dialogs.
        if (!isFinishing() && getSupportFragmentManager().findFragmentByTag("captcha") == null) {
            captchaDialogFragment.show(getSupportFragmentManager(), "captcha");
        }
    }
}
