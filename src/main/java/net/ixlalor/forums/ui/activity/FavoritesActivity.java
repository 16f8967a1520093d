package net.ixlalor.forums.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpResponse;

import java.util.ArrayList;

import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.ThreadItemDTO;
import net.ixlalor.forums.dto.ThreadItemListDTO;
import net.ixlalor.forums.module.ThreadModule;
import net.ixlalor.forums.ui.activity.base.BaseActivity;
import net.ixlalor.forums.ui.adapter.FavoriteThreadsAdapter;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.ThreadsJumpHelper;

/**
 * The threads the signed-in user follows; a tap opens the thread.
 */
public class FavoritesActivity extends BaseActivity {
    private FavoriteThreadsAdapter adapter;
    private SwipeRefreshLayout refresh;
    private TextView emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.forum_activity_list;
    }

    @Override
    protected void initView() {
        setTitle(R.string.forum_favorites);
        adapter = new FavoriteThreadsAdapter(this);
        ListView list = findViewById(R.id.forum_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            ThreadItemDTO thread = adapter.getItem(position);
            ThreadsJumpHelper.jumpToThread(this, thread.getThreadId(), thread.getBestAnswerId(), "", -1, 0, false);
        });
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
        ThreadModule.getFollowedThreads(1, 50, AccountHelperNew.getToken(), new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                ThreadItemListDTO dto = response.convert(ThreadItemListDTO.class);
                adapter.clearWatchStates();
                adapter.d(dto == null || dto.getThreads() == null ? new ArrayList<>() : dto.getThreads());
                emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFinish() {
                refresh.setRefreshing(false);
            }
        });
    }
}
