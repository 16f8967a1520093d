/*
 * Wraps another KeyListener and offers key-down events to an EmojiKeyHandler first; the wrapped
 * listener sees the event only when the handler returns false. Every other KeyListener call passes
 * straight through to the wrapped listener.
 */
package com.dalreren.perftest;

import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

@RequiresApi(19)
@RestrictTo(RestrictTo.Scope.LIBRARY)
final class EmojiKeyListener implements KeyListener {
    private final KeyListener mDelegate;
    private final EmojiKeyHandler mEmojiKeyHandler;

    EmojiKeyListener(KeyListener keyListener) {
        this(keyListener, new EmojiKeyHandler());
    }

    /**
     * Accepts a handler so a caller can supply a replacement, while the one-argument constructor
     * builds a new default EmojiKeyHandler.
     */
    EmojiKeyListener(KeyListener keyListener, EmojiKeyHandler emojiKeyHandler) {
        this.mDelegate = keyListener;
        this.mEmojiKeyHandler = emojiKeyHandler;
    }

    @Override
    public void clearMetaKeyState(View view, Editable editable, int i) {
        this.mDelegate.clearMetaKeyState(view, editable, i);
    }

    @Override
    public int getInputType() {
        return this.mDelegate.getInputType();
    }

    @Override
    public boolean onKeyDown(View view, Editable editable, int i, KeyEvent keyEvent) {
        // The || short-circuits: when the handler returns true, the delegate's onKeyDown is never
        // called for that event, and true is returned.
        return this.mEmojiKeyHandler.handleKeyDown(editable, i, keyEvent)
                || this.mDelegate.onKeyDown(view, editable, i, keyEvent);
    }

    @Override
    public boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.mDelegate.onKeyOther(view, editable, keyEvent);
    }

    @Override
    public boolean onKeyUp(View view, Editable editable, int i, KeyEvent keyEvent) {
        return this.mDelegate.onKeyUp(view, editable, i, keyEvent);
    }

    public static class EmojiKeyHandler {
        public boolean handleKeyDown(@NonNull Editable editable, int i, @NonNull KeyEvent keyEvent) {
            return androidx.emoji2.text.e.i(editable, i, keyEvent);
        }
    }
}
