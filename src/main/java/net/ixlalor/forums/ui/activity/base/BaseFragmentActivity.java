package net.ixlalor.forums.ui.activity.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A screen that shows its parts as fragments, one at a time in a container.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    /**
     * Shows fragment in the container under tag, in place of what it showed; args, when given,
     * become the fragment's arguments.
     */
    public void addFragment(int containerId, Fragment fragment, String tag, Bundle args) {
        if (args != null) {
            fragment.setArguments(args);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .commitAllowingStateLoss();
    }
}
