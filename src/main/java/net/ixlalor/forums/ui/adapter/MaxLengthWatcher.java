/*
 * Guards an EditText in two passes. onTextChanged cuts text longer than maxLength, and
 * afterTextChanged removes emoji found by EmojiUtils.filterEmoji and shows a toast. Both write
 * back with setText, which fires the watcher again; the second pass finds nothing left to change,
 * and the cursor is put back after each rewrite.
 */
package net.ixlalor.forums.ui.adapter;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import io.galvafen.library.common.UIHelper;

import net.ixlalor.forums.R;
import net.ixlalor.forums.util.EmojiUtils;

public class MaxLengthWatcher implements TextWatcher
{
    private int maxLength = 0;
    private EditText editText = null;
    public MaxLengthWatcher( int maxLength, EditText editText)
    {
        this.maxLength = maxLength;
        this.editText = editText;
    }
    @Override
    public void afterTextChanged(Editable editable)
    {
        String text = editable.toString();
        if (TextUtils.isEmpty(text)) {

            return;
        } else {
            // Read before setText, which resets the cursor.
            int index = this.editText.getSelectionStart();
            String filteredStr = EmojiUtils.filterEmoji(editable.toString());
            int filterLen = text.length() - filteredStr.length();
            if (filterLen > 0) {
                UIHelper.showToast(editText.getContext(), R.string.hint_input_emoji_err);
                this.editText.setText(filteredStr);
                Editable e = editText.getText();
                // The cursor moves back by the number of removed characters if it is at least that
                // far in, then is clamped to the new length. For example, cursor 10 with 2 removed
                // gives 8.
                index =  index  >= filterLen ? index  - filterLen : index ;
                index = Math.min(index, filteredStr.length());
                Selection.setSelection(e, index);
            }
        }
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Works on the EditText's current text, not the CharSequence argument.
        Editable editable = editText.getText();
        String str = editable.toString();
        if (str.length() > maxLength)
        {
            int selEndIndex = Selection.getSelectionEnd(editable);
            // Chars are dropped from the end, not at the cursor. setText triggers
            // onTextChanged again, which finds the text already fits.
            str = str.substring( 0,maxLength);
            editText.setText(str);
            editable = editText.getText();
            int newLen = editable.length();
            // A cursor past the cut text moves to its end: with maxLength 10, a cursor at 12 goes
            // to 10.
            if (selEndIndex > newLen)
            {
                selEndIndex = editable.length();
            }
            Selection.setSelection(editable, selEndIndex);
        }
    }
}
