/*
 * Presents three action rows for a reply item (reply, like and cancel) and forwards each tap to a
 * Callback supplied at construction. Views are looked up and click listeners are attached in
 * onCreate, so the fields stay null until the dialog is first created. The dialog never dismisses
 * itself on a tap; the callback receives the dialog and decides what to do.
 */
package net.ixlalor.forums.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.ixlalor.forums.R;

public class ReplyItemDialog extends Dialog implements View.OnClickListener {

    private Callback callback;

    private View replyView;

    private View likeView;

    private View cancelView;

    private ImageView likeIcon;

    private TextView animationText;

    @Override
    public void onClick(View v) {
        // Each branch checks callback for null because the constructor accepts null. Ids other
        // than the three rows are ignored.
        switch (v.getId()) {
            default: {
                break;
            }
            case R.id.ll_reply: {
                if (callback != null) {
                    callback.onReply(ReplyItemDialog.this);
                }
                break;
            }
            case R.id.ll_like: {
                if (callback != null) {
                    // The like icon and the animation text view are passed out so the callback can
                    // change them directly.
                    callback.onLike(ReplyItemDialog.this, likeIcon, animationText);
                }
                break;
            }
            case R.id.ll_cancel: {
                if (callback != null) {
                    callback.onCancel(ReplyItemDialog.this);
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reply_item);
        // A back press or a tap outside the dialog closes it, and no Callback method is called.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        replyView = findViewById(R.id.ll_reply);
        likeView = findViewById(R.id.ll_like);
        cancelView = findViewById(R.id.ll_cancel);
        animationText = (TextView) findViewById(R.id.tv_animation);
        likeIcon = (ImageView) findViewById(R.id.iv_like);
        replyView.setOnClickListener(this);
        likeView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    /**
     * The constructor is protected, so only subclasses or classes in this package can create the
     * dialog.
     */
    protected ReplyItemDialog(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    public interface Callback {
        void onReply(Dialog dialog);

        void onLike(Dialog dialog, ImageView likeIcon, TextView animationText);

        void onCancel(Dialog dialog);
    }
}
