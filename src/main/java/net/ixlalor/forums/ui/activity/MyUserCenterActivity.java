package net.ixlalor.forums.ui.activity;

import android.os.Bundle;

import net.ixlalor.forums.R;
import net.ixlalor.forums.ui.activity.base.BaseActivity;
import net.ixlalor.forums.ui.fragment.ProfileFragment;

/**
 * The signed-in user's own profile (key_user_id), the same page as the profile tab.
 */
public class MyUserCenterActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.forum_activity_host;
    }

    @Override
    protected void initView() {
        if (getSupportFragmentManager().findFragmentById(R.id.forum_host_container) == null) {
            ProfileFragment fragment = new ProfileFragment();
            Bundle args = new Bundle();
            args.putInt("key_user_id", getIntent().getIntExtra("key_user_id", 0));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.forum_host_container, fragment).commit();
        }
    }
}
