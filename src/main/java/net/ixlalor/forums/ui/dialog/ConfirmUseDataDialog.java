/*
 * Shows a one-time consent dialog whose body is built from a string array, in which the
 * privacy-policy and user-agreement entries become tappable links that open WebBrowserActivity
 * with a fixed "url" extra. showPrivacyPolicyDialog is the entry point, makeLinkSpan builds each
 * link, and PolicySpan sets the link color. Agreeing writes the same Config key that
 * showPrivacyPolicyDialog checks first and then runs the caller's handler. Disagreeing or
 * cancelling finishes the activity.
 */
package net.ixlalor.forums.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixlalor.lib.app.OPAlertDialog;

import io.galvafen.library.Config;

import net.ixlalor.forums.CommunityApplication;
import net.ixlalor.forums.R;
import net.ixlalor.forums.ui.activity.WebBrowserActivity;

public class ConfirmUseDataDialog {
    /**
     * Wraps the whole content string in a single span, so all of the text is clickable. A tap
     * starts WebBrowserActivity from the tapped view's context and passes url as the "url" extra.
     */
    private static Spanned makeLinkSpan(String content, String url) {
        final SpannableString spannableString = new SpannableString(content);
        final ClickableSpan clickableSpan = new PolicySpan() {
            @Override
            public void onClick(View widget) {
                Context context = widget.getContext();
                Intent intent = new Intent(context, WebBrowserActivity.class);
                intent.putExtra("url", url);
                context.startActivity(intent);
            }
        };
        spannableString.setSpan(clickableSpan, 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Calls super first so ClickableSpan's default link styling, such as the underline, is kept,
     * and then replaces only the text color with a color resource resolved through the application
     * instance.
     */
    public abstract static class PolicySpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(CommunityApplication.Companion.getInstance().getColor(R.color.oneplus_red_color));
        }
    }

    public static void showPrivacyPolicyDialog(Activity activity, Runnable confirmHandler) {
        // Returns before inflating anything once the flag is true, so the dialog appears only
        // until the user agrees.
        if (Config.getBoolean("key_agree_privacy_policy_and_use_agreement", false)) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.privacy_policy_dialog, null);
        TextView contentView = view.findViewById(R.id.content);
        String[] policyArray = activity.getResources().getStringArray(R.array.oneplus_community_announcement_content);
        String privacyPolicyText = activity.getString(R.string.oneplus_community_privacy_policy);
        String userAgreementText = activity.getString(R.string.oneplus_community_user_agreement);
        // Entries are matched to the two link labels by exact string equality. Every other entry
        // is appended as plain text, and all entries keep their array order.
        for (String policyContent : policyArray) {
            if (privacyPolicyText.equals(policyContent)) {
                contentView.append(makeLinkSpan(policyContent, "https://www.vendor.example/de/community/privacy-policy-old-en"));
            } else if (userAgreementText.equals(policyContent)) {
                contentView.append(makeLinkSpan(policyContent, "https://www.vendor.example/legal/user-agreement"));
            } else {
                contentView.append(policyContent);
            }
        }
        // Without LinkMovementMethod the ClickableSpans would be drawn, but taps would never reach
        // onClick.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        OPAlertDialog.Builder builder = new OPAlertDialog.Builder(activity);
        builder.s(R.string.oneplus_community_statement);
        builder.u(view);
        builder.p(R.string.agree_continue, (dialog, which) -> {
                    Config.putBoolean("key_agree_privacy_policy_and_use_agreement", true);
                    confirmHandler.run();
                });
        builder.j(R.string.disagree_quit, (dialog, which) -> activity.finish());
        Dialog dialog = builder.a();
        dialog.setCanceledOnTouchOutside(false);
        // Taps outside the dialog are ignored, and any other cancel finishes the activity just
        // like the disagree button, so the user cannot continue without choosing.
        dialog.setOnCancelListener(dialog1 -> activity.finish());
        // The dialog is built first, and showing it is skipped when the activity is already
        // finishing or destroyed, because attaching a dialog window to a dead activity fails with
        // a window token error.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        dialog.show();
    }
}
