/*
 * A dialog offering two choices, force sign-up or bind an existing account, each reported to a
 * SnsDialogClickListener. errorMessage is read once in onCreate, so it must be set before the
 * dialog is first shown for the text to appear. Each button calls its listener method and then
 * dismisses, but only when a listener was supplied.
 */
package net.ixlalor.forums.sns;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixlalor.platform.library.debug.Trace;

import net.ixlalor.forums.R;

public class SnsForceSignUpDialog extends Dialog {

    private TextView forceSignUpButton;
    private TextView bindAccountButton;
    private SnsDialogClickListener clickListener;
    private TextView errorView;
    /**
     * This field is package-visible so callers in this package can set it directly. A null value
     * leaves the error view empty.
     */
    String errorMessage;

    /**
     * Despite its name, this handler calls onForceSignUp. It is attached to the force-sign-up
     * view, so that view reaches onForceSignUp.
     */
    private void onBindAccountClick(View view) {
        if(clickListener != null) {
            clickListener.onForceSignUp();
            dismiss();
        }
    }

    /**
     * This handler calls onBindAccount and is attached to the bind-account view, so that view
     * reaches onBindAccount.
     */
    private void onForceSignUpClick(View view) {
        if(clickListener != null) {
            clickListener.onBindAccount();
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sns_dialog_force_sign_up);
        errorView = findViewById(R.id.sns_bind_err);
        errorView.setText(errorMessage);
        Trace.logDebug("[sns dialog] onCreate");
        forceSignUpButton = findViewById(R.id.sns_action_force_sign_up);
        bindAccountButton = findViewById(R.id.sns_action_bind_account);
        forceSignUpButton.setOnClickListener((view) -> {
            onBindAccountClick(view);
        });
        bindAccountButton.setOnClickListener((view) -> {
            onForceSignUpClick(view);
        });
    }

    protected SnsForceSignUpDialog() {
        super(null);
    }

    /**
     * A null clickListener leaves both buttons unable to close the dialog.
     */
    public SnsForceSignUpDialog(Context context, SnsDialogClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    public interface SnsDialogClickListener {
        void onBindAccount();
        void onForceSignUp();
    }
}
