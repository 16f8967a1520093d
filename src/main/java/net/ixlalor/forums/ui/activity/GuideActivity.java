package net.ixlalor.forums.ui.activity;

import android.content.Intent;

import net.ixlalor.forums.R;
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper;
import net.ixlalor.forums.ui.activity.base.BaseActivity;

/**
 * The guide shown once, on the first start, before the forum opens.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.forum_activity_guide;
    }

    @Override
    protected void initView() {
        findViewById(R.id.action_start).setOnClickListener(v -> {
            SharedPreferenceHelper.putBoolean(WelcomeActivity.KEY_GUIDE_SHOWN, true);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }
}
