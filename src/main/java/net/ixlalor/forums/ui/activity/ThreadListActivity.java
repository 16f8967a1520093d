/*
 * Hosts a single ThreadListFragment for one forum. It passes the "id" extra as a string, which is
 * "-1" when the extra is absent, and the "title" extra as the forum name.
 */
package net.ixlalor.forums.ui.activity;

import android.os.Bundle;

import net.ixlalor.forums.R;
import net.ixlalor.forums.ui.activity.base.BaseFragmentActivity;
import net.ixlalor.forums.ui.fragment.ThreadListFragment;

/**
 * @description: 帖子列表Activity
 */
public class ThreadListActivity extends BaseFragmentActivity{

    private int forumId;
    private String title;

    @Override
    protected void initData() {
        forumId = getIntent().getIntExtra("id", -1);
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initView() {
        Bundle bundle = new Bundle();
        bundle.putString("fragment_key_forum_id", String.valueOf(forumId));
        bundle.putString("fragment_key_forum_name", title);
        // The fragment is tagged "0". After re-creation it is added only if no fragment with that
        // tag exists, so a restored fragment does not get a duplicate on top of it.
        if (getSavedInstanceState() == null) {
            addFragment(R.id.container, new ThreadListFragment(), String.valueOf(0), bundle);
        } else {
            if (getSupportFragmentManager().findFragmentByTag(String.valueOf(0)) == null) {
                addFragment(R.id.container, new ThreadListFragment(), String.valueOf(0), bundle);
            }
        }
    }

    @Override
    protected void onInitFinished() {

    }

    @Override
    protected int getTitleBarLayout() {
        return -1;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_thread_list;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.status_bar_color);
    }
}
