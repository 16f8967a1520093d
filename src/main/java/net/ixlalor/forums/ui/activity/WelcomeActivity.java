package net.ixlalor.forums.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.ixlalor.forums.R;
import net.ixlalor.forums.presenter.WelcomePresenter;
import net.ixlalor.forums.presenter.WelcomeView;
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper;
import net.ixlalor.forums.ui.activity.base.BaseActivity;
import net.ixlalor.forums.ui.dialog.ConfirmUseDataDialog;
import net.ixlalor.forums.util.SDKUtils;

import io.galvafen.library.Config;

/**
 * The program's start: asks once for consent to the privacy policy and user agreement, fetches the
 * start-up data (WelcomePresenter), shows the guide on the first start, else shows the opening
 * screen when there is one and goes on to MainActivity.
 */
public class WelcomeActivity extends BaseActivity implements WelcomeView {
    static final String KEY_GUIDE_SHOWN = "key_guide_shown";

    private WelcomePresenter presenter;
    private ImageView openScreenView;
    private TextView countdownView;

    @Override
    protected int getLayoutId() {
        return R.layout.forum_activity_welcome;
    }

    @Override
    protected void initPresenter() {
        presenter = new WelcomePresenter(this, this);
    }

    @Override
    protected void initView() {
        openScreenView = findViewById(R.id.iv_open_screen);
        countdownView = findViewById(R.id.tv_countdown);
        countdownView.setOnClickListener(v -> {
            presenter.cancelTimers();
            presenter.goToMain();
        });
    }

    @Override
    protected void initData() {
        if (Config.getBoolean("key_agree_privacy_policy_and_use_agreement", false)) {
            proceed();
        } else {
            ConfirmUseDataDialog.showPrivacyPolicyDialog(this, () -> {
                SDKUtils.initSDK(getApplicationContext());
                proceed();
            });
        }
    }

    private void proceed() {
        if (!SharedPreferenceHelper.getBoolean(KEY_GUIDE_SHOWN, false)) {
            presenter.start(); // what the start loads; the guide, not the open-screen timer, comes next
            presenter.cancelTimers();
            startActivity(new Intent(this, GuideActivity.class));
            finish();
            return;
        }
        presenter.start();
    }

    @Override
    public void updateCountdown(int num) {
        countdownView.setText(getString(R.string.welcome_skip_countdown, num));
    }

    @Override
    public void showImage(String imageUrl) {
        openScreenView.setVisibility(View.VISIBLE);
        countdownView.setVisibility(View.VISIBLE);
        Glide.with(openScreenView).load(imageUrl).into(openScreenView);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.cancelTimers();
        }
        super.onDestroy();
    }
}
