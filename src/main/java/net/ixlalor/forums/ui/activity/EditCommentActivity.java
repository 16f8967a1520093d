package net.ixlalor.forums.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.response.HttpResponse;

import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.PostDTO;
import net.ixlalor.forums.module.PostModule;
import net.ixlalor.forums.ui.activity.base.BaseActivity;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.EmojiUtils;

/**
 * Edits the text of one of the user's replies (key_comment_content); RESULT_OK once it is saved.
 */
public class EditCommentActivity extends BaseActivity {
    private PostDTO post;
    private EditText contentInput;

    @Override
    protected int getLayoutId() {
        return R.layout.forum_activity_edit;
    }

    @Override
    protected void initView() {
        post = (PostDTO) getIntent().getSerializableExtra("key_comment_content");
        findViewById(R.id.forum_edit_title).setVisibility(View.GONE);
        contentInput = findViewById(R.id.forum_edit_content);
        if (post != null) {
            contentInput.setText(EmojiUtils.decodeEmoji(post.getPostBody()));
        }
        findViewById(R.id.forum_edit_submit).setOnClickListener(v -> save());
    }

    private void save() {
        String text = contentInput.getText().toString().trim();
        if (post == null || TextUtils.isEmpty(text)) {
            return;
        }
        PostModule.updatePost(post.getPostId(), AccountHelperNew.getToken(), EmojiUtils.encodeEmoji(text), "", new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(HttpError error) {
                UIHelper.showToastText(EditCommentActivity.this, error.getMessage());
            }
        });
    }
}
