/*
 * Keeps at most one user-experience consent dialog open at a time through the static
 * currentDialog. showUserExperienceDialog closes any earlier dialog and builds a TextView body in
 * which the R.string.text_user_experience phrase becomes a colored link to callback.onDetailClick.
 * It then wires the agree and disagree buttons to the CallBack. dismissDialog lets other code
 * close the dialog without holding a reference to it.
 */
package net.ixlalor.forums.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixlalor.lib.app.OPAlertDialog;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import net.ixlalor.forums.R;

public final class DialogUtil {
    public interface CallBack {
        void onAgree();

        void onDisagree();

        void onDetailClick();
    }

    /**
     * Static reference to the shown dialog, so dismissDialog can close it from elsewhere; cleared
     * by the two buttons and whenever the dialog is dismissed here.
     */
    private static OPAlertDialog currentDialog;

    private DialogUtil() {
    }

    /**
     * A transparent highlight stops the TextView from painting a colored background over a link
     * while the link is pressed.
     */
    private static void clearHighlightColor(Context context, View v) {
        if (v instanceof TextView) {
            ((TextView) v).setHighlightColor(context.getResources().getColor(android.R.color.transparent, null));
        }
    }

    public static void dismissDialog() {
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    public static void showUserExperienceDialog(final Activity activity, @NonNull final CallBack callback) {
        // The earlier dialog is dismissed even when activity is null, so a call with a null
        // activity still closes any open dialog.
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
        if (activity == null) {
            return;
        }
        // The root view of the layout must be a TextView, or this cast throws ClassCastException.
        TextView customView = (TextView) LayoutInflater.from(activity).inflate(R.layout.dialog_user_experience, null);
        customView.setMovementMethod(LinkMovementMethod.getInstance());
        clearHighlightColor(activity, customView);
        SpannableString spannableString = new SpannableString(customView.getText());

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                callback.onDetailClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(activity, R.color.primary_color));
            }
        };
        String text = activity.getString(R.string.text_user_experience);
        // For example, if the body reads "See the details" and the phrase is "details", start is 8
        // and end is 15. When the phrase is absent, start is -1 and the text is left without a
        // link.
        int start = customView.getText().toString().indexOf(text);
        int end = start + text.length();
        if (start != -1) {
            spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            customView.setText(spannableString);
        }

        OPAlertDialog.Builder builder = new OPAlertDialog.Builder(activity);
        builder.s(R.string.title_user_experience_dialog);
        builder.u(customView);
        builder.d(false);
        builder.p(R.string.text_agree, (dialog, which) -> {
            // currentDialog is cleared before the callback runs, so a callback that calls
            // dismissDialog or opens a new dialog does not act on this one.
            currentDialog = null;
            callback.onAgree();
        });
        builder.j(R.string.text_disagree, (dialog, which) -> {
            currentDialog = null;
            callback.onDisagree();
        });

        // currentDialog stays null when the activity is finishing or destroyed.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            currentDialog = builder.v();
        }
    }
}
