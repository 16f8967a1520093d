package net.ixlalor.forums.ui.activity;

import android.os.Bundle;

import com.google.gson.Gson;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.response.HttpResponse;

import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.FeedbackThreadDTO;
import net.ixlalor.forums.module.FeedbackModule;
import net.ixlalor.forums.ui.activity.base.BaseActivity;
import net.ixlalor.forums.ui.fragment.FeedbackContentFragment;

/**
 * A feedback thread (key_thread_id): loads it and shows its report (FeedbackContentFragment).
 */
public class FeedbackThreadActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.forum_activity_host;
    }

    @Override
    protected void initData() {
        int threadId = getIntent().getIntExtra("key_thread_id", 0);
        FeedbackModule.loadFeedbackThread(String.valueOf(threadId), new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                FeedbackThreadDTO dto = response.convert(FeedbackThreadDTO.class);
                if (dto == null || dto.getThread() == null || isFinishing()) {
                    return;
                }
                FeedbackContentFragment fragment = new FeedbackContentFragment();
                Bundle args = new Bundle();
                args.putString("key_feedback_content", new Gson().toJson(dto.getThread()));
                fragment.setArguments(args);
                getSupportFragmentManager().beginTransaction().replace(R.id.forum_host_container, fragment).commitAllowingStateLoss();
            }

            @Override
            public void onFailure(HttpError error) {
                UIHelper.showToast(FeedbackThreadActivity.this, R.string.toast_no_network);
            }
        });
    }
}
