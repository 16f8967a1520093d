package net.ixlalor.forums.ui.activity;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ixlalor.forums.R;
import net.ixlalor.forums.ui.activity.base.BaseActivity;
import net.ixlalor.forums.util.ThreadsJumpHelper;

/**
 * Shown once a problem report or a suggestion is sent: it says so, and offers to open the
 * feedback thread that it made (key_thread_id), unless the report went to the feedback service as
 * a ticket (key_thread_to_fms), which has no thread in the forum; "Done" goes back.
 */
public class SubmitFeedbackSuccessActivity extends BaseActivity {
    private int threadId;
    private boolean toFms;

    @Override
    protected void initData() {
        threadId = getIntent().getIntExtra("key_thread_id", 0);
        toFms = getIntent().getBooleanExtra("key_thread_to_fms", false);
    }

    @Override
    protected void initView() {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setPadding(padding, padding * 3, padding, padding);

        TextView message = new TextView(this);
        message.setId(R.id.tv_title);
        message.setGravity(Gravity.CENTER);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        message.setText(R.string.forum_feedback_submitted);
        column.addView(message);

        if (!toFms && threadId > 0) {
            Button view = new Button(this);
            view.setText(R.string.forum_feedback_view_thread);
            view.setOnClickListener(v -> {
                ThreadsJumpHelper.jumpToFeedbackThread(this, threadId, 0L, 0);
                finish();
            });
            column.addView(view);
        }

        Button done = new Button(this);
        done.setId(R.id.action_back);
        done.setText(R.string.forum_feedback_done);
        done.setOnClickListener(v -> finish());
        column.addView(done);
        setContentView(column);
    }
}
