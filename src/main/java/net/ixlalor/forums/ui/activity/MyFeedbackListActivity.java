package net.ixlalor.forums.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.FeedbackListDTO;
import net.ixlalor.forums.dto.FeedbackListItemDTO;
import net.ixlalor.forums.module.FeedbackModule;
import net.ixlalor.forums.ui.activity.base.BaseActivity;
import net.ixlalor.forums.ui.adapter.FeedbackListAdapter;
import net.ixlalor.forums.util.ThreadsJumpHelper;

/**
 * The feedback the signed-in user sent, with its status; a tap opens the feedback thread.
 */
public class MyFeedbackListActivity extends BaseActivity {
    private FeedbackListAdapter adapter;
    private SwipeRefreshLayout refresh;
    private TextView emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.forum_activity_list;
    }

    @Override
    protected void initView() {
        setTitle(R.string.forum_my_feedback);
        adapter = new FeedbackListAdapter(this);
        ListView list = findViewById(R.id.forum_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                ThreadsJumpHelper.jumpToFeedbackThread(this, adapter.getItem(position).getThread_id(), 0L, 0));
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
        FeedbackModule.listUserFeedback(1, 50, null, new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                FeedbackListDTO dto = response.convert(FeedbackListDTO.class);
                Map<String, FeedbackListItemDTO> threads = dto == null ? null : dto.getThreads();
                List<FeedbackListItemDTO> items = threads == null ? new ArrayList<>() : new ArrayList<>(threads.values());
                adapter.d(items);
                emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFinish() {
                refresh.setRefreshing(false);
            }
        });
    }
}
