/*
 * A dialog that collects an email and a password and hands them to a SnsBindClickListener.
 * onCreate has to run first: it inflates the layout, looks up every view and wires the listeners,
 * and the helper methods use those view fields. While the user types, two text watchers keep the
 * bind button enabled only while the email matches the regex and the password is not empty. A
 * click on the bind button rejects empty fields with a toast. It forwards the strings to the
 * listener and closes only when a listener was given.
 */
package net.ixlalor.forums.sns;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixlalor.lib.widget.button.OPButton;

import io.galvafen.library.common.UIHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ixlalor.forums.R;

public class SnsBindAccountDialog extends Dialog {

    private View emailContainer;
    private EditText emailInput;
    private ImageView emailClearIcon;
    private View passwordContainer;
    private EditText passwordInput;
    private ImageView passwordToggleIcon;
    private OPButton bindButton;
    private Context context;
    private SnsBindClickListener clickListener;

    /**
     * Empty or null input returns false before the regex runs. The pattern allows surrounding
     * whitespace, word-character local parts with dot or hyphen segments, and alphanumeric domain
     * labels joined by '-' or '.'. The address must end in a dot and letters. For example,
     * "a.b@x-y.com" matches, but "a@b" fails because it has no trailing ".letters" part.
     */
    private boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        String emailRegex = "^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";
        Pattern pattern = Pattern.compile(emailRegex);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    private boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }

    /**
     * The view argument is ignored. Only the email container's background swaps between the
     * focused and unfocused shapes, not the EditText itself.
     */
    private void updateEmailBackground(View view, boolean hasFocus) {
        if (hasFocus) {
            emailContainer.setBackgroundResource(R.drawable.shape_input_focused);
        } else {
            emailContainer.setBackgroundResource(R.drawable.shape_input_unfocused);
        }
    }

    /**
     * This works like the email version, but for the password container. The view argument is
     * likewise ignored.
     */
    private void updatePasswordBackground(View view, boolean hasFocus) {
        if (hasFocus) {
            passwordContainer.setBackgroundResource(R.drawable.shape_input_focused);
        } else {
            passwordContainer.setBackgroundResource(R.drawable.shape_input_unfocused);
        }
    }

    /**
     * The input type switches only when it equals exactly one of the two text/password
     * combinations. Any other type leaves the field and icon as they are, and only the typeface
     * and cursor are reapplied.
     */
    private void togglePasswordVisibility(View view) {
        // The cursor is saved before setInputType so it can be put back afterwards, instead of
        // jumping when the input type changes.
        int pos = passwordInput.getSelectionStart();
        if (passwordInput.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwordToggleIcon.setImageResource(R.mipmap.ic_password_show);
        } else if (passwordInput.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordToggleIcon.setImageResource(R.mipmap.ic_password_hide);
        }
        // setInputType can change the typeface for password variations. Resetting it here keeps
        // the font the same in both states.
        passwordInput.setTypeface(Typeface.DEFAULT);
        passwordInput.setSelection(pos);
    }

    /**
     * Only emptiness is checked here, not the email regex. The text watchers keep the button's
     * enabled state in line with the regex.
     */
    private void onBindClick(View view) {
        final CharSequence email = emailInput.getText();
        final CharSequence password = passwordInput.getText();
        if (TextUtils.isEmpty(email)) {
            UIHelper.showToast(context, "Please input valid email");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            UIHelper.showToast(context, "Please input valid password");
            return;
        }
        // With a null listener nothing is sent and the dialog stays open.
        if(clickListener != null) {
            clickListener.onBindAccount(email.toString(), password.toString());
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sns_dialog_bind_account);
        emailContainer = findViewById(R.id.ll_email);
        emailInput = findViewById(R.id.sns_bind_email);
        emailClearIcon = findViewById(R.id.iv_email_right);
        passwordContainer = findViewById(R.id.ll_password);
        passwordInput = findViewById(R.id.sns_bind_password);
        passwordToggleIcon = findViewById(R.id.action_password_right);
        bindButton = findViewById(R.id.sns_action_bind);

        // The password field starts in the default typeface, the same one togglePasswordVisibility
        // reapplies after each switch.
        passwordInput.setTypeface(Typeface.DEFAULT);
        emailInput.setOnFocusChangeListener((view, hasFocus) -> {
            updateEmailBackground(view, hasFocus);
        });
        passwordInput.setOnFocusChangeListener((view, hasFocus) -> {
            updatePasswordBackground(view, hasFocus);
        });
        // A watcher sits on each field because an edit to either one can change whether the bind
        // button should be enabled.
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The button is enabled only while both hold: the email matches isValidEmail and
                // the password is not empty.
                if(isValidEmail(emailInput.getText().toString()) && isNotEmpty(passwordInput.getText().toString())) {
                    bindButton.setEnabled(true);
                } else {
                    bindButton.setEnabled(false);
                }
                // INVISIBLE rather than GONE keeps the icon's space in the layout, so the email
                // row does not shift as validity changes.
                if(isValidEmail(emailInput.getText().toString())) {
                    emailClearIcon.setVisibility(View.VISIBLE);
                } else {
                    emailClearIcon.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // This is the same enable rule as in the email watcher. The email is re-checked so
                // either field's edits give the same result.
                if(isValidEmail(emailInput.getText().toString()) && isNotEmpty(passwordInput.getText().toString())) {
                    bindButton.setEnabled(true);
                } else {
                    bindButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        passwordToggleIcon.setOnClickListener((v) -> {
            togglePasswordVisibility(v);
        });
        bindButton.setOnClickListener((v) -> {
            onBindClick(v);
        });
    }

    protected SnsBindAccountDialog() {
        super(null);
    }

    /**
     * The context is kept for the toasts in onBindClick. clickListener may be null, which turns
     * the bind action into a no-op.
     */
    public SnsBindAccountDialog(Context context, SnsBindClickListener clickListener) {
        super(context);
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * The listener receives the field contents as plain strings once both are non-empty.
     */
    public interface SnsBindClickListener {

        void onBindAccount(String email, String password);
    }
}
