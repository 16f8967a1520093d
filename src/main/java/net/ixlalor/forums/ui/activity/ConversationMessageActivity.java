package net.ixlalor.forums.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.squareup.otto.Subscribe;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.response.HttpResponse;

import java.util.ArrayList;

import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.ConversationMessageListDTO;
import net.ixlalor.forums.event.ConversationReplySomeoneEvent;
import net.ixlalor.forums.event.PushReplyConversationEvent;
import net.ixlalor.forums.module.ConversationModule;
import net.ixlalor.forums.ui.activity.base.BaseActivity;
import net.ixlalor.forums.ui.adapter.ConversationMessageAdapter;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.EmojiUtils;

/**
 * A conversation (key_conversation_id, titled key_conversation_title): its messages, oldest
 * first, and a reply box; replying to a message quotes it.
 */
public class ConversationMessageActivity extends BaseActivity {
    private long conversationId;

    public long getConversationId() {
        return conversationId;
    }
    private ConversationMessageAdapter adapter;
    private SwipeRefreshLayout refresh;
    private EditText replyInput;

    @Override
    protected int getLayoutId() {
        return R.layout.forum_activity_list;
    }

    @Override
    protected void initView() {
        conversationId = getIntent().getLongExtra("key_conversation_id", 0);
        setTitle(getIntent().getStringExtra("key_conversation_title"));
        adapter = new ConversationMessageAdapter(this, true);
        ListView list = findViewById(R.id.forum_list);
        list.setAdapter(adapter);
        refresh = findViewById(R.id.forum_list_refresh);
        refresh.setOnRefreshListener(this::load);
        findViewById(R.id.forum_list_reply_bar).setVisibility(View.VISIBLE);
        replyInput = findViewById(R.id.forum_list_reply_input);
        findViewById(R.id.forum_list_reply_send).setOnClickListener(v -> send());
    }

    @Override
    protected void initData() {
        load();
    }

    private void load() {
        refresh.setRefreshing(true);
        ConversationModule.getConversationMessages(AccountHelperNew.getToken(), conversationId, 1, 100, "natural", new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                ConversationMessageListDTO dto = response.convert(ConversationMessageListDTO.class);
                adapter.d(dto == null || dto.getMessages() == null ? new ArrayList<>() : dto.getMessages());
            }

            @Override
            public void onFinish() {
                refresh.setRefreshing(false);
            }
        });
    }

    private void send() {
        String text = replyInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ConversationModule.sendConversationMessage(AccountHelperNew.getToken(), conversationId, EmojiUtils.encodeEmoji(text), new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                replyInput.setText("");
                load();
            }

            @Override
            public void onFailure(HttpError error) {
                UIHelper.showToastText(ConversationMessageActivity.this, error.getMessage());
            }
        });
    }

    @Subscribe
    public void onReplySomeone(ConversationReplySomeoneEvent event) {
        replyInput.setText(event.getQuoteText());
        replyInput.setSelection(replyInput.length());
    }

    @Subscribe
    public void onPushReply(PushReplyConversationEvent event) {
        load();
    }
}
