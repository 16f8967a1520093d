package net.ixlalor.forums.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.core.event.BusProvider;

import java.util.List;

import net.ixlalor.forums.R;
import net.ixlalor.forums.entity.AbstractThreadEntity;
import net.ixlalor.forums.entity.QuoteEntity;
import net.ixlalor.forums.event.QuoteCountDecrease;
import net.ixlalor.forums.ui.activity.base.BaseActivity;
import net.ixlalor.forums.ui.adapter.PostListAdapter;
import net.ixlalor.forums.util.CommonDraftControl;
import net.ixlalor.forums.util.EmojiUtils;
import net.ixlalor.forums.util.ReplyDraftControl;

/**
 * A reply to a thread ("thread_obj", or only its "thread_id" when a post is answered), with the
 * posts it quotes ("key_quote_content", then the answered post's "quote_*") before it; the reply's
 * position comes back in key_post_position, and each quote it sent leaves the thread's queue.
 */
public class EditPostActivity extends BaseActivity {
    private AbstractThreadEntity thread;
    private int threadId;
    private List<QuoteEntity> quotes;
    private EditText contentInput;
    private View sendButton;

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        thread = (AbstractThreadEntity) getIntent().getSerializableExtra("thread_obj");
        threadId = thread != null ? thread.getThreadId() : getIntent().getIntExtra("thread_id", 0);
        quotes = (List<QuoteEntity>) getIntent().getSerializableExtra("key_quote_content");
        setTitle(thread == null ? "" : thread.getSubject());
        findViewById(R.id.forum_edit_title).setVisibility(View.GONE);
        contentInput = findViewById(R.id.forum_edit_content);
        sendButton = findViewById(R.id.forum_edit_submit);
        sendButton.setOnClickListener(v -> send());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.forum_activity_edit;
    }

    private void send() {
        String text = contentInput.getText().toString().trim();
        if (TextUtils.isEmpty(text) || threadId == 0) {
            return;
        }
        StringBuilder body = new StringBuilder();
        if (quotes != null) {
            for (QuoteEntity quote : quotes) {
                body.append(quote.getContent()).append('\n');
            }
        }
        Intent given = getIntent();
        if (given.hasExtra("quote_post_id")) {
            body.append(PostListAdapter.formatQuote(given.getStringExtra("quote_author"), given.getIntExtra("quote_post_id", 0),
                    given.getIntExtra("quote_author_id", 0), PostListAdapter.stripQuoteBlocks(given.getStringExtra("quote_post_content"))))
                    .append('\n');
        }
        body.append(EmojiUtils.encodeEmoji(text));
        sendButton.setEnabled(false);
        new ReplyDraftControl(this).sendReply(this, threadId, body.toString(), new CommonDraftControl.OnPosted<Integer>() {
            @Override
            public void onSuccess(Integer position) {
                for (int sent = quotes == null ? 0 : quotes.size(); sent > 0; sent--) {
                    BusProvider.getInstance().post(new QuoteCountDecrease());
                }
                setResult(RESULT_OK, new Intent().putExtra("key_post_position", position));
                finish();
            }

            @Override
            public void onFailure(String errorMsg) {
                sendButton.setEnabled(true);
                UIHelper.showToastText(EditPostActivity.this, errorMsg);
            }
        });
    }
}
