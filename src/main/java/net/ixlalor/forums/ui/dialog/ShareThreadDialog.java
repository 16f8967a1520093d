/*
 * Shows three share targets and forwards a tap on any of them, together with this dialog, to the
 * matching Callback method. Listeners are attached in onCreate. The callback comes from the
 * protected constructor and may be null, in which case taps do nothing. These taps do not dismiss
 * the dialog; the callback handles that.
 */
package net.ixlalor.forums.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import net.ixlalor.forums.R;

public class ShareThreadDialog extends Dialog implements View.OnClickListener {
    private Callback callback;

    private View googleButton;

    private View facebookButton;

    private View twitterButton;

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, and ids that match no case fall through to default and are
        // ignored.
        switch (v.getId()) {
            default: {
                break;
            }
            case R.id.ll_share_google: {
                if (callback != null) {
                    callback.onGoogleShare(ShareThreadDialog.this);
                }
                break;
            }
            case R.id.ll_share_facebook: {
                if (callback != null) {
                    callback.onFacebookShare(ShareThreadDialog.this);
                }
                break;
            }
            case R.id.ll_share_twitter: {
                if (callback != null) {
                    callback.onTwitterShare(ShareThreadDialog.this);
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_thread);
        // A back press or a tap outside the dialog closes it without notifying the callback.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        googleButton = findViewById(R.id.ll_share_google);
        facebookButton = findViewById(R.id.ll_share_facebook);
        twitterButton = findViewById(R.id.ll_share_twitter);
        googleButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
    }

    protected ShareThreadDialog(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    public interface Callback {
        void onFacebookShare(Dialog dialog);

        void onGoogleShare(Dialog dialog);

        void onTwitterShare(Dialog dialog);
    }
}
