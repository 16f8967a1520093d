package com.dalreren.perftest;

import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.emoji2.text.EmojiCompat;

/**
 * Intercepts delete events and lets {@link EmojiCompat} handle them first, so that emoji
 * are deleted as a whole when it does.
 */
@RequiresApi(19)
@RestrictTo(RestrictTo.Scope.LIBRARY)
final class EmojiInputConnection extends InputConnectionWrapper {

    private final TextView textView;
    private final EmojiInputHelper helper;

    /**
     * @param textView    {@link TextView} instance that receives updates from this
     *                    InputConnection.
     * @param inputConnection {@link InputConnection} instance that will be decorated
     * @param editorInfo      {@link EditorInfo} instance that can be updated by this class
     */
    EmojiInputConnection(@NonNull final TextView textView,
                         @NonNull final InputConnection inputConnection, @NonNull final EditorInfo editorInfo) {
        this(textView, inputConnection, editorInfo, new EmojiInputHelper());
    }

    private Editable getEditable() {
        return textView.getEditableText();
    }

    /**
     * Makes a call into {@link EmojiCompat#handleDeleteSurroundingText(InputConnection, Editable,
     * int, int, boolean)}
     *
     * @see InputConnection#deleteSurroundingText(int, int)
     */
    @Override
    public boolean deleteSurroundingText(final int beforeLength, final int afterLength) {
        // The helper runs first. If it handles the deletion, the wrapped connection is not called,
        // so text is not removed twice. Otherwise the request goes through unchanged.
        return helper.handleDeleteSurroundingText(this, getEditable(), beforeLength,
                afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength);
    }

    /**
     * Makes a call into {@link EmojiCompat#handleDeleteSurroundingText(InputConnection, Editable,
     * int, int, boolean)}
     *
     * @see InputConnection#deleteSurroundingTextInCodePoints(int, int)
     */
    @Override
    public boolean deleteSurroundingTextInCodePoints(final int beforeLength, final int afterLength) {
        // Same as above, but with lengths counted in code points rather than chars.
        return helper.handleDeleteSurroundingText(this, getEditable(), beforeLength,
                afterLength, true)
                || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }

    /**
     * Lets a different helper be supplied. The public constructor uses a new default one.
     */
    EmojiInputConnection(@NonNull final TextView textView,
                         @NonNull final InputConnection inputConnection, @NonNull final EditorInfo editorInfo,
                         @NonNull final EmojiInputHelper helper) {
        // With false, the wrapped target is fixed, and setTarget may not replace it later.
        super(inputConnection, false);
        this.textView = textView;
        this.helper = helper;
        // Runs once, during construction. editorInfo is only changed when EmojiCompat is already
        // configured.
        this.helper.updateEditorInfo(editorInfo);
    }

    /**
     * Forwards to {@link EmojiCompat}.
     */
    public static class EmojiInputHelper {
        public boolean handleDeleteSurroundingText(@NonNull final InputConnection inputConnection,
                                    @NonNull final Editable editable, @IntRange(from = 0) final int beforeLength,
                                    @IntRange(from = 0) final int afterLength, final boolean inCodePoints) {
            return EmojiCompat.handleDeleteSurroundingText(inputConnection, editable, beforeLength, afterLength,
                    inCodePoints);
        }

        public void updateEditorInfo(@NonNull final EditorInfo editorInfo) {
            // EmojiCompat.get() throws before configuration, so it is only called after this
            // check.
            if (EmojiCompat.isConfigured()) {
                EmojiCompat.get().updateEditorInfo(editorInfo);
            }
        }
    }
}
