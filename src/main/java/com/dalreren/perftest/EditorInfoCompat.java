/*
 * Stores the text around the cursor in an EditorInfo for input methods. On API 30 and up, it hands
 * the text and offset to setInitialSurroundingSubText. Below that, it writes the text and the
 * selection bounds into the extras Bundle under three keys. Out-of-range offsets and password
 * input types store a null text with a 0..0 selection instead. Text longer than 2048 chars goes
 * through trimSurroundingText, which keeps a 2048-char window around the selection without
 * splitting surrogate pairs.
 */
package com.dalreren.perftest;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@SuppressLint("PrivateConstructorForUtilityClass")
public final class EditorInfoCompat {

    private static final String CONTENT_SURROUNDING_TEXT_KEY =
            "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT";

    private static final String CONTENT_SELECTION_HEAD_KEY =
            "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD";

    private static final String CONTENT_SELECTION_END_KEY =
            "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END";

    private static final String[] EMPTY_STRING_ARRAY = new String[0];

    /**
     * Kind 0 tests for a low surrogate, kind 1 for a high one, and any other kind returns false.
     */
    private static boolean isSurrogateAt(CharSequence surroundingText, int index,
                                         int surrogateKind) {

        switch (surrogateKind) {
            case 0:
                final char end = surroundingText.charAt(index);
                return Character.isLowSurrogate(end);
            case 1:
                final char start = surroundingText.charAt(index);
                return Character.isHighSurrogate(start);
            default:
                return false;
        }
    }

    private static void putSurroundingTextBundle(@NonNull final EditorInfo editorInfo,
                                                 @Nullable CharSequence value, int left, int right) {
        // Creates the extras Bundle on first use.
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();

        }
        CharSequence newValue = null;
        if (value != null) {
            // Stores a SpannableStringBuilder built from the value; a null value is stored as
            // null.
            newValue = new SpannableStringBuilder(value);
        }
        editorInfo.extras.putCharSequence(CONTENT_SURROUNDING_TEXT_KEY, newValue);
        editorInfo.extras.putInt(CONTENT_SELECTION_HEAD_KEY, left);
        editorInfo.extras.putInt(CONTENT_SELECTION_END_KEY, right);
    }

    private static boolean isPasswordInputType(int inputType) {
        // Keeps only the class and variation bits, so flags do not affect the match. For example,
        // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD | TYPE_TEXT_FLAG_MULTI_LINE still counts
        // as a password.
        final int variation =
                inputType
                        & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        return variation
                == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                || variation
                == (InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                || variation
                == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private static class Api30Impl {
        static void setSurroundingSubText(EditorInfo editorInfo, CharSequence surroundingText,
                                          int offsetInSurroundingText) {
            editorInfo.setInitialSurroundingSubText(surroundingText, offsetInSurroundingText);
        }
    }

    public static void setContentMimeTypes(@NonNull EditorInfo editorInfo,
                                           @Nullable String[] contentMimeTypes) {
        // Assigns the given array reference itself; passing null leaves the field null.
        editorInfo.contentMimeTypes = contentMimeTypes;
    }

    public static void setSurroundingText(@NonNull EditorInfo editorInfo,
                                          @NonNull CharSequence text, int offset) {
        ArgumentChecks.checkNotNull(text);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Api30Impl.setSurroundingSubText(editorInfo, text,
                    offset);
            return;
        }

        // Orders the bounds so selStart never exceeds selEnd when the initial selection is
        // reversed, and shifts both by offset to index into text. For example, start 10, end 4 and
        // offset 2 give selStart 2 and selEnd 8.
        int selStart = (editorInfo.initialSelStart > editorInfo.initialSelEnd)
                ? editorInfo.initialSelEnd - offset
                : editorInfo.initialSelStart - offset;
        int selEnd = (editorInfo.initialSelStart > editorInfo.initialSelEnd)
                ? editorInfo.initialSelStart - offset
                : editorInfo.initialSelEnd - offset;
        int length = text.length();

        // A negative offset or a selection outside text stores a null text with a 0..0 selection.
        if (offset < 0 || selStart < 0 || selEnd > length) {
            putSurroundingTextBundle(editorInfo, null, 0, 0);
            return;
        }

        // Password fields never expose their text.
        if (isPasswordInputType(editorInfo.inputType)) {
            putSurroundingTextBundle(editorInfo, null, 0, 0);
        } else if (length <= 2048) {
            putSurroundingTextBundle(editorInfo, text, selStart, selEnd);
        } else {
            trimSurroundingText(editorInfo, text, selStart, selEnd);
        }
    }

    public static void setSurroundingTextNoOffset(@NonNull EditorInfo editorInfo,
                                                  @NonNull CharSequence surroundingText) {
        // API 30 and up goes straight to the platform; older versions reuse setSurroundingText
        // with offset 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final int offset = 0;
            Api30Impl.setSurroundingSubText(editorInfo, surroundingText, offset);
            return;
        }
        setSurroundingText(editorInfo, surroundingText, 0);
    }

    private static void trimSurroundingText(EditorInfo editorInfo,
                                            CharSequence text, int left, int right) {
        final int sourceSelectionLength = right - left;
        // A selection longer than half of the 2048 char budget is left out.
        final int newSelectionLength = (sourceSelectionLength > 2048 / 2) ? 0 : sourceSelectionLength;

        final int rightLength = text.length() - right;
        final int possibleLength = 2048 - newSelectionLength;

        // Left context may take up to 80% of the remaining budget, and right context gets what is
        // left. For example, length 5000 with a selection of 3000..3010 gives possibleLength 2038,
        // left cap 1630 and fetchRight min(1990, 408) = 408.
        int fetchRight = Math.min(rightLength, possibleLength
                - Math.min(left, (int) (possibleLength * 0.8)));
        // The left side then takes whatever room the right side did not use. In the example that
        // is 1630 chars, so left becomes 1370 and the total is 1630 + 10 + 408 = 2048.
        int leftLength = Math.min(left, possibleLength - fetchRight);
        left -= leftLength;

        // A window starting on a low surrogate drops that char so the pair is not split.
        if (isSurrogateAt(text, left, 0 /* low */)) {
            ++left;
            --leftLength;
        }

        // A window ending on a high surrogate drops that char for the same reason.
        if (isSurrogateAt(text, right + fetchRight - 1, 1 /* high */)) {
            --fetchRight;
        }

        final int fetchLength = leftLength + newSelectionLength + fetchRight;
        int newSelectionLeft = leftLength;
        int newSelectionRight = newSelectionLeft + newSelectionLength;
        CharSequence surroundingText;
        // If the selection was kept, one contiguous slice covers both sides and the selection.
        // Otherwise the two sides are joined, leaving an empty selection at leftLength.
        if (newSelectionLength == sourceSelectionLength) {
            surroundingText = text.subSequence(left, left + fetchLength);
        } else {

            CharSequence subLeft = text.subSequence(left, left + leftLength);
            CharSequence subRight = text.subSequence(right, right + fetchRight);
            surroundingText = TextUtils.concat(subLeft, subRight);
        }
        // The stored bounds index into the trimmed text, not the original.
        putSurroundingTextBundle(editorInfo, surroundingText, newSelectionLeft, newSelectionRight);
    }
}
