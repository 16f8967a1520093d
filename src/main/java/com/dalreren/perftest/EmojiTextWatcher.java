/*
 * Runs EmojiCompat over an EditText as its text changes. Once EmojiCompat is loaded, onTextChanged
 * processes just the inserted range; in two other load states it hands over a lazily made
 * EditTextInitCallback. When initialization completes, that callback posts itself to the view's
 * handler and reprocesses the whole text while keeping the selection. setEnabled toggles
 * processing and, on enable, reprocesses through the same static helper. shouldSkipProcessing
 * gates every change on the enabled flag and on whether EmojiCompat is configured.
 */
package com.dalreren.perftest;

import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

@RequiresApi(19)
@RestrictTo(RestrictTo.Scope.LIBRARY)
final class EmojiTextWatcher implements TextWatcher {
    private final EditText editText;
    private final boolean keepDefaultSpans;
    private boolean enabled;
    /**
     * Passed to every process call as the emoji limit.
     */
    private int maxEmojiCount = Integer.MAX_VALUE;
    private EmojiCompat.InitCallback initCallback;
    private int replaceStrategy = 0;

    EmojiTextWatcher(final EditText editText, final boolean enabled) {
        this.editText = editText;
        // The boolean argument goes into keepDefaultSpans, and enabled always starts true.
        this.keepDefaultSpans = enabled;
        this.enabled = true;
    }

    /**
     * Reprocesses the whole text of the given attached {@link EditText} when the load state is 1,
     * keeping the current selection.
     */
    static void reprocessEditText(@Nullable final EditText editText, final int loadState) {
        final boolean isLoaded = loadState == 1;
        // isAttachedToWindow needs API 19, matching the annotation; a null or detached view skips
        // reprocessing.
        final boolean isTextCompatible = editText != null && editText.isAttachedToWindow();
        if (!isLoaded || !isTextCompatible) return;
        final Editable editable = editText.getEditableText();
        // Selection is read before processing and written back afterward so the cursor keeps its
        // place.
        final int startPositionSpannable = Selection.getSelectionStart(editable);
        final int endPositionSpannable = Selection.getSelectionEnd(editable);
        EmojiCompat.get().r(editable);
        SelectionUtils.updateSelection(editable, startPositionSpannable, endPositionSpannable);
    }

    private boolean shouldSkipProcessing() {
        // keepDefaultSpans lets processing go ahead even when EmojiCompat is not configured.
        final boolean notConfigured = !this.keepDefaultSpans && !EmojiCompat.isConfigured();
        return !enabled || notConfigured;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    EmojiCompat.InitCallback getInitCallback() {
        // Created once and reused, so every hand-off passes the same instance and setEnabled can
        // find it later.
        if (this.initCallback == null) {
             this.initCallback = new EditTextInitCallback(editText);
        }
        return this.initCallback;
    }

    /**
     * Nothing happens before the change; all work is in onTextChanged.
     */
    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count,
            final int after) {
    }
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Skips layout-editor previews, disabled or unconfigured state, non-Spannable text, and
        // edits that removed more characters than they inserted. For example, replacing three
        // characters with one (before 3, count 1) returns early, while typing one character at 5
        // (before 0, count 1) processes 5 to 6.
        if (editText.isInEditMode() || shouldSkipProcessing()
                || before > count
                || !(charSequence instanceof Spannable)) {
            return;
        }
        final int loadState = EmojiCompat.get().g();
        switch (loadState) {
            case 1:
                // loaded: process only the changed range
                EmojiCompat.get().process((Spannable) charSequence, start, start + count,
                        maxEmojiCount, replaceStrategy);
                break;
            case 0:
            case 3:
                // Hands the shared init callback to EmojiCompat; its onInitialized later leads to
                // reprocessing the whole text.
                EmojiCompat.get().v(getInitCallback());
                break;
            // Other load states leave the text untouched.
            default:
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        // Acts only on a real change, so repeated calls with the same value do nothing.
        if (this.enabled != enabled) {
            if (initCallback != null) {
                EmojiCompat.get().w(initCallback);
            }
            this.enabled = enabled;
            // Enabling reprocesses the whole text, since onTextChanged skipped changes made while
            // disabled.
            if (enabled) {
                reprocessEditText(this.editText, EmojiCompat.get().g());
            }
        }
    }
    @RequiresApi(19)
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    static class EditTextInitCallback extends EmojiCompat.InitCallback implements Runnable {
        private final Reference<EditText> editTextRef;
        EditTextInitCallback(EditText editText) {
            // Held weakly so the pending callback does not keep the EditText reachable.
            this.editTextRef = new WeakReference<>(editText);
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            final View view = editTextRef.get();
            if (view != null) {
                // getHandler is null while the view is detached, in which case nothing is posted.
                final Handler handler = view.getHandler();
                if (handler != null) {
                    handler.post(this);
                }
            }
        }

        @Override
        public void run() {
            // Passes state 1 because this is posted only from onInitialized; if the EditText was
            // collected, the null reference makes reprocessEditText return early.
            reprocessEditText(editTextRef.get(), 1);
        }
    }
}
