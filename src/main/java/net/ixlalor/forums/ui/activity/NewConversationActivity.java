package net.ixlalor.forums.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.response.HttpResponse;

import net.ixlalor.forums.R;
import net.ixlalor.forums.module.ConversationModule;
import net.ixlalor.forums.ui.activity.base.BaseActivity;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.EmojiUtils;

/**
 * A new conversation with a user (key_user_name): its title and first message.
 */
public class NewConversationActivity extends BaseActivity {
    private EditText titleInput;
    private EditText messageInput;

    @Override
    protected int getLayoutId() {
        return R.layout.forum_activity_edit;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.forum_new_conversation));
        titleInput = findViewById(R.id.forum_edit_title);
        messageInput = findViewById(R.id.forum_edit_content);
        findViewById(R.id.forum_edit_submit).setOnClickListener(v -> send());
    }

    private void send() {
        String title = titleInput.getText().toString().trim();
        String message = messageInput.getText().toString().trim();
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(message)) {
            return;
        }
        ConversationModule.createConversation(AccountHelperNew.getToken(), title,
                getIntent().getStringExtra("key_user_name"), EmojiUtils.encodeEmoji(message), new HttpResponseListener() {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(HttpError error) {
                        UIHelper.showToastText(NewConversationActivity.this, error.getMessage());
                    }
                });
    }
}
