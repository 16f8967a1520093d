/*
 * Collects a verification code, username and password for an account sign-up tied to an email
 * passed in the starting intent. Text watchers on the four fields restyle the sign-up button from
 * isFormValid on every edit, and the password watchers also show a match icon beside the
 * confirmation field. Tapping sign up runs the stricter checks in attemptSignUp, which may show a
 * warning, then calls AccountApi.signUp. On success the activity finishes with RESULT_OK and
 * returns the email and password as extras. Password visibility and the focus highlight of the
 * code field survive a saved instance state.
 */
package net.ixlalor.forums.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlalor.platform.library.log.Logger;

import io.galvafen.library.AppManager;
import io.galvafen.library.ui.UIHelper;
import io.galvafen.library.util.NetworkUtils;

import net.ixlalor.forums.R;
import net.ixlalor.forums.service.AccountApi;
import net.ixlalor.forums.ui.activity.base.BaseActivity;

public class SignUpActivity extends BaseActivity implements View.OnClickListener {

    private Context context;

    private View backButton;

    private TextView titleView;

    private View verifyCodeLayout;

    private EditText verifyCodeInput;

    private View usernameLayout;

    private EditText usernameInput;

    private View passwordLayout;

    private EditText passwordInput;

    private ImageView passwordToggle;

    private View confirmLayout;

    private EditText confirmInput;

    private View confirmStatusIcon;

    private Button signUpButton;

    private View warningLayout;

    private TextView warningMessage;

    private View loginLink;

    private AccountApi accountService;

    /**
     * Read from the extra named email. It stays null when the intent has no extras, and is sent to
     * signUp and returned on success as received.
     */
    private String email;

    @Override
    protected void initData() {
        context = this;
        accountService = AccountApi.getInstance();
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            email = intent.getExtras().getString("email");
        }
    }

    @Override
    protected void initView() {
        backButton = findViewById(R.id.action_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        verifyCodeLayout = findViewById(R.id.ll_verify_code);
        verifyCodeInput = (EditText) findViewById(R.id.et_verify_code);
        usernameLayout = findViewById(R.id.ll_username);
        usernameInput = (EditText) findViewById(R.id.et_username);
        passwordLayout = findViewById(R.id.ll_password);
        passwordInput = (EditText) findViewById(R.id.et_password);
        passwordToggle = (ImageView) findViewById(R.id.iv_password_right);
        confirmLayout = findViewById(R.id.ll_confirm_password);
        confirmInput = (EditText) findViewById(R.id.et_confirm_password);
        confirmStatusIcon = findViewById(R.id.iv_confirm_password_right);
        signUpButton = (Button) findViewById(R.id.action_sign_up);
        warningLayout = findViewById(R.id.ll_warning);
        warningMessage = (TextView) findViewById(R.id.tv_warning_msg);
        loginLink = findViewById(R.id.tv_login);
        backButton.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
        signUpButton.setOnClickListener(this);
        loginLink.setOnClickListener(this);
        titleView.setText(R.string.title_bar_sign_up);
        // Both password fields get the default typeface explicitly, because a password input type
        // otherwise gives a field a monospace face.
        passwordInput.setTypeface(Typeface.DEFAULT);
        confirmInput.setTypeface(Typeface.DEFAULT);
        // Each field's enclosing layout, not the field itself, switches between the focused and
        // unfocused input shapes.
        verifyCodeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    verifyCodeLayout.setBackgroundResource(R.drawable.shape_input_focused);
                } else {
                    verifyCodeLayout.setBackgroundResource(R.drawable.shape_input_unfocused);
                }
            }
        });
        usernameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    usernameLayout.setBackgroundResource(R.drawable.shape_input_focused);
                } else {
                    usernameLayout.setBackgroundResource(R.drawable.shape_input_unfocused);
                }
            }
        });
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    passwordLayout.setBackgroundResource(R.drawable.shape_input_focused);
                } else {
                    passwordLayout.setBackgroundResource(R.drawable.shape_input_unfocused);
                }
            }
        });
        confirmInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    confirmLayout.setBackgroundResource(R.drawable.shape_input_focused);
                } else {
                    confirmLayout.setBackgroundResource(R.drawable.shape_input_unfocused);
                }
            }
        });
        // The code and username fields only restyle the button. The two password fields use
        // ConfirmPasswordWatcher, which also updates the match icon.
        verifyCodeInput.addTextChangedListener(new SignUpFieldWatcher());
        usernameInput.addTextChangedListener(new SignUpFieldWatcher());
        passwordInput.addTextChangedListener(new ConfirmPasswordWatcher());
        confirmInput.addTextChangedListener(new ConfirmPasswordWatcher());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // An input type matching neither value writes no key, and restore then treats the password
        // as hidden.
        if (passwordInput.getInputType() == 129) {// TYPE_CLASS_TEXT |
                                                  // TYPE_TEXT_VARIATION_PASSWORD
            outState.putBoolean("key_signup_activity_show_password", false);
        } else if (passwordInput.getInputType() == 145) {// TYPE_CLASS_TEXT |
                                                         // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            outState.putBoolean("key_signup_activity_show_password", true);
        }
        // Only the code field's focus is recorded, for its highlight; the focus of the other
        // fields is not saved.
        if (verifyCodeInput.isFocused()) {
            outState.putBoolean("key_signup_activity_first_edittext_focused", true);
        } else {
            outState.putBoolean("key_signup_activity_first_edittext_focused", false);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The cursor position is read before the input type changes and put back after it, so
        // switching visibility does not move the cursor. The typeface is reset for the same reason
        // as in initView.
        int index = passwordInput.getSelectionStart();
        if (savedInstanceState.getBoolean("key_signup_activity_show_password", false)) {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwordToggle.setImageResource(R.mipmap.ic_password_show);
        } else {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordToggle.setImageResource(R.mipmap.ic_password_hide);
        }
        passwordInput.setTypeface(Typeface.DEFAULT);
        passwordInput.setSelection(index);

        if (savedInstanceState.getBoolean("key_signup_activity_first_edittext_focused", false)) {
            verifyCodeLayout.setBackgroundResource(R.drawable.shape_input_focused);
        } else {
            verifyCodeLayout.setBackgroundResource(R.drawable.shape_input_unfocused);
        }
    }

    private boolean isNotEmpty(String code) {
        return !TextUtils.isEmpty(code);
    }

    private boolean isUsernameEntered(String username) {
        return !TextUtils.isEmpty(username);
    }

    private boolean isPasswordEntered(String password) {
        return !TextUtils.isEmpty(password);
    }

    /**
     * An empty confirmation never matches, even when the password is empty too, so two empty
     * fields count as not matching.
     */
    private boolean passwordsMatch(String password, String confirm) {
        return !TextUtils.isEmpty(confirm) && confirm.equals(password);
    }

    /**
     * Checks only presence and equality, not lengths. A two-letter username or a five-character
     * password still makes the button look active, and attemptSignUp then shows the length
     * warning.
     */
    private boolean isFormValid() {
        return isNotEmpty(verifyCodeInput.getText().toString())
                && isUsernameEntered(usernameInput.getText().toString())
                && isPasswordEntered(passwordInput.getText().toString())
                && passwordsMatch(passwordInput.getText().toString(),
                        confirmInput.getText().toString());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_sign_up:
                attemptSignUp();
                break;
            case R.id.tv_login:
                AppManager.getInstance().finishCurrentActivity();
                AppManager.getInstance().finishCurrentActivity();
                break;
            case R.id.iv_password_right:
                // Switches between the two input types with the matching eye icon. The cursor
                // index and default typeface are restored as in onRestoreInstanceState.
                int index = passwordInput.getSelectionStart();
                if (passwordInput.getInputType() == 129) {// TYPE_CLASS_TEXT |
                                                          // TYPE_TEXT_VARIATION_PASSWORD
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordToggle.setImageResource(R.mipmap.ic_password_show);
                } else if (passwordInput.getInputType() == 145) {// TYPE_CLASS_TEXT
                                                                 // |
                                                                 // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordToggle.setImageResource(R.mipmap.ic_password_hide);
                }
                passwordInput.setTypeface(Typeface.DEFAULT);
                passwordInput.setSelection(index);
                break;
            case R.id.action_back:
                finish();
                break;
        }
    }

    /**
     * The row stays visible with its last message until another warning replaces the text.
     */
    private void showWarning(String warning) {
        warningLayout.setVisibility(View.VISIBLE);
        warningMessage.setText(warning);
    }

    private void attemptSignUp() {
        // The checks run left to right and stop at the first failure, so at most one warning is
        // shown per tap. A missing code, an empty username or mismatched passwords fail without
        // any warning.
        if (isVerifyCodeEntered() && isUsernameValid() && isPasswordValid()) {
            // The network is checked only after the form passes, so an offline user still sees
            // validation warnings first.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                UIHelper.showToast(context, R.string.toast_no_network);
                return;
            }
            UIHelper.showLoading(SignUpActivity.this, R.string.text_signing_up, getResources().getColor(
                    R.color.main_background), getResources().getColor(R.color.text1));
            // The confirmation is sent along with the password, and the email from the intent is
            // used as received.
            accountService.signUp(context, email, usernameInput.getText().toString(),
                    verifyCodeInput.getText().toString(), passwordInput.getText().toString(),
                    confirmInput.getText().toString(), new AccountApi.SignUpCallback() {
                        @Override
                        public void onSuccess() {
                            UIHelper.hideLoading();
                            // The password is read again from the field when the call succeeds, so
                            // the result holds the field's text at that moment.
                            finishWithResult(email, passwordInput.getText().toString());
                        }

                        @Override
                        public void onFailure(int errCode, String errMessage) {
                            // The loading indicator is hidden before the log and the toast, and
                            // the form keeps its contents so the user can retry.
                            UIHelper.hideLoading();
                            Logger.error("[errCode]" + errCode + "; [errMessage]" + errMessage);
                            UIHelper.showToast(context, errMessage);
                        }
                    });
        }
    }

    private boolean isVerifyCodeEntered() {
        return isNotEmpty(verifyCodeInput.getText().toString());
    }

    private boolean isUsernameValid() {
        if (isUsernameEntered(usernameInput.getText().toString())) {
            // Accepted lengths are 3 to 25 characters inclusive: 2 and 26 show the length warning,
            // while 3 and 25 pass. An empty username returns false without a warning.
            if (usernameInput.getText().toString().length() > 25 || usernameInput.getText().toString().length() < 3) {
                showWarning(getString(R.string.text_username_error_length));
                return false;
            }
            return true;
        }
        return false;
    }

    private boolean isPasswordValid() {
        final Editable password = passwordInput.getText();
        final Editable confirm = confirmInput.getText();
        // The length warning is reached only when the password is present and matches its
        // confirmation, so a mismatch is rejected without a message.
        if (isPasswordEntered(password.toString())
                && passwordsMatch(password.toString(), confirm.toString())) {
            if (isPasswordLongEnough(password)) {
                return true;
            }
            showWarning(getString(R.string.text_password_error_length));
        }
        return false;
    }

    private boolean isPasswordLongEnough(CharSequence text) {
        if (TextUtils.isEmpty(text))
            return false;
        // Example: abcde has length 5 and fails, while abcdef has length 6 and passes.
        return text.length() >= 6;
    }

    /**
     * The extras are named email and password, for the activity that started this one to read from
     * its result.
     */
    private void finishWithResult(String email, String password) {
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        bundle.putString("password", password);
        Intent mIntent = new Intent();
        mIntent.putExtras(bundle);
        setResult(Activity.RESULT_OK, mIntent);
        finish();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getTitleBarLayoutId() {
        return R.layout.common_title_bar_simple;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.status_bar_color);
    }

    /**
     * Repaints the sign-up button as active or inactive from isFormValid on every edit of the code
     * or username field.
     */
    private class SignUpFieldWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The field's text is already updated when onTextChanged runs, so isFormValid sees the
            // new value.
            if (SignUpActivity.this.isFormValid()) {
                signUpButton.setBackgroundResource(R.drawable.selector_login_btn);
                signUpButton.setTextColor(getResources().getColor(android.R.color.white));
            } else {
                signUpButton.setBackgroundResource(R.mipmap.ic_login_unactive);
                signUpButton.setTextColor(getResources().getColor(R.color.text2));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Applies the same button styling as SignUpFieldWatcher and also shows the confirmation icon
     * only while passwordsMatch holds. Because it is attached to both password fields, the icon
     * updates whichever side is edited.
     */
    private class ConfirmPasswordWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (SignUpActivity.this.isFormValid()) {
                signUpButton.setBackgroundResource(R.drawable.selector_login_btn);
                signUpButton.setTextColor(getResources().getColor(android.R.color.white));
            } else {
                signUpButton.setBackgroundResource(R.mipmap.ic_login_unactive);
                signUpButton.setTextColor(getResources().getColor(R.color.text2));
            }
            if (SignUpActivity.this.passwordsMatch(passwordInput.getText().toString(),
                    confirmInput.getText().toString())) {
                confirmStatusIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's space, so the field does not shift when the icon
                // appears.
                confirmStatusIcon.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
