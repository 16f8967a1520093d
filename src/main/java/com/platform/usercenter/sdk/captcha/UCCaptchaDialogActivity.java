/*
 * Shows the captcha inside this activity's own layout rather than in a fragment dialog. loadHtml
 * sets the layout, works out the dialog size in pixels, wires the cancel button to cancelVerify,
 * and adds the captcha view created by UCVerifyCaptcha. The verification callbacks pass their
 * results to the base class's report methods. dialogSize is kept across recreation through the
 * instance-state Bundle.
 */
package com.platform.usercenter.sdk.captcha;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 下文弹框验证码
 * 现使用UCCaptchaDialogActivity3
 * @see UCCaptchaDialogActivity3
 * @see #onVerifyFail()
 * @see #onVerifySuccess(String)
 * @see #loadHtml(String)
 */
@Deprecated
public class UCCaptchaDialogActivity extends UCCaptchaVerifyActivity implements UCVerifyCaptcha.VerifyCallback {

    /** 弹框宽高 */
    private CaptchaPageResponse.DialogSize dialogSize;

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
        setContentView(R.layout.widget_uc_captcha_dialog_layout);
        // initData must run before the captcha view is added, because the view reads
        // dialogSize.height.
        initData();
        findViewById(R.id.tv_dialog_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelVerify();
            }
        });
        RelativeLayout webContainer = findViewById(R.id.web_container);
        // This activity is passed as the VerifyCallback, so the captcha view's outcome comes back
        // through onVerifyFail and onVerifySuccess.
        webContainer.addView(UCVerifyCaptcha.getInstance().newCaptchaView(this,
                html,
                dialogSize.height,
                this));
    }

    /**
     * Copies the size from the intent extra into a new DialogSize and converts it from
     * density-independent units to pixels. For example, a height of 300 at density 2.0 becomes 600
     * px. A non-positive height falls back to the default dimension resource, and a non-positive
     * width uses the full screen width.
     */
    private void initData(){
        CaptchaPageResponse.DialogSize extraSize = getIntent().getParcelableExtra("EXTRA_CAPTCHA_DIALOG_SIZE");
        dialogSize = new CaptchaPageResponse.DialogSize();
        if (extraSize != null) {
            dialogSize.height = extraSize.height;
            dialogSize.width = extraSize.width;
        }
        if (dialogSize.height <= 0) {
            dialogSize.height = getResources().getDimensionPixelOffset(R.dimen.captcha_dialog_height_default);
        } else {
            // 按屏幕密度换算为px
            dialogSize.height = (int) (dialogSize.height * getResources().getDisplayMetrics().density);
        }
        if (dialogSize.width <= 0) {
            dialogSize.width = getResources().getDisplayMetrics().widthPixels;
        } else {
            // 按屏幕密度换算为px
            dialogSize.width = (int) (dialogSize.width * getResources().getDisplayMetrics().density);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // The value saved by onSaveInstanceState already holds pixel sizes, because it is
            // stored after initData converts them.
            dialogSize = savedInstanceState.getParcelable("SAVEINSTANCE_DIALOGSIZE");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putParcelable("SAVEINSTANCE_DIALOGSIZE", dialogSize);
        }
        super.onSaveInstanceState(outState);
    }
}
