package net.ixlalor.forums.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpResponse;

import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.UserFollowDTO;
import net.ixlalor.forums.dto.UserFollowListDTO;
import net.ixlalor.forums.module.AccountModule;
import net.ixlalor.forums.ui.activity.base.BaseActivity;
import net.ixlalor.forums.ui.adapter.FollowAdapter;
import net.ixlalor.forums.util.AccountHelperNew;

/**
 * The users whom a user (key_user_id) follows; a tap opens that user's page.
 */
public class FollowingActivity extends BaseActivity {
    private int userId;
    private FollowAdapter adapter;
    private SwipeRefreshLayout refresh;
    private TextView emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.forum_activity_list;
    }

    @Override
    protected void initView() {
        setTitle(R.string.forum_following);
        userId = getIntent().getIntExtra("key_user_id", AccountHelperNew.getUserId());
        adapter = new FollowAdapter(this);
        ListView list = findViewById(R.id.forum_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> openUser(adapter.getItem(position)));
        emptyView = findViewById(R.id.forum_list_empty);
        refresh = findViewById(R.id.forum_list_refresh);
        refresh.setOnRefreshListener(this::load);
    }

    @Override
    protected void initData() {
        load();
    }

    private void load() {
        refresh.setRefreshing(true);
        HttpResponseListener listener = new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                UserFollowListDTO dto = response.convert(UserFollowListDTO.class);
                adapter.d(dto == null || dto.users == null ? new java.util.ArrayList<>() : dto.users);
                emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFinish() {
                refresh.setRefreshing(false);
            }
        };
        AccountModule.getFollowings(userId, AccountHelperNew.getToken(), listener);
    }

    private void openUser(UserFollowDTO user) {
        Class<?> page = user.user_id == AccountHelperNew.getUserId() ? MyUserCenterActivity.class : OtherUserCenterActivity.class;
        startActivity(new Intent(this, page).putExtra("key_user_id", user.user_id));
    }
}
