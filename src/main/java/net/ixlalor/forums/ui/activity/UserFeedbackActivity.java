package net.ixlalor.forums.ui.activity;

import net.ixlalor.forums.R;
import net.ixlalor.forums.ui.activity.base.BaseActivity;
import net.ixlalor.forums.ui.fragment.UserFeedbackFragment;

/**
 * Feedback: the categories to report a problem in or make a suggestion (UserFeedbackFragment).
 */
public class UserFeedbackActivity extends BaseActivity implements UserFeedbackFragment.FeedbackHost {

    @Override
    protected int getLayoutId() {
        return R.layout.forum_activity_host;
    }

    @Override
    protected void initView() {
        if (getSupportFragmentManager().findFragmentById(R.id.forum_host_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.forum_host_container, new UserFeedbackFragment()).commit();
        }
    }

    @Override
    public void onNavigateBack() {
        finish();
    }

    @Override
    public void onFeedbackViewReady() {
    }
}
