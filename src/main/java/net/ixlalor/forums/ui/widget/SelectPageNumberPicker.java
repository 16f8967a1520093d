/*
 * Number picker that recolours its text-entry children from a color resource and sets their size
 * to 16sp as they are added. This includes the input field the platform picker creates inside its
 * own constructor, so the style is in place before any caller sees the view.
 */
package net.ixlalor.forums.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import net.ixlalor.forums.R;

public class SelectPageNumberPicker extends NumberPicker {

    /**
     * Only EditText children are changed; any other child keeps its default look.
     */
    private void styleChildText(View child) {
        if (child instanceof EditText) {
            ((EditText) child).setTextColor(ContextCompat.getColor(getContext(), R.color.select_page_dialog_text_color));
            ((EditText) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    public SelectPageNumberPicker(Context context) {
        super(context);
    }

    public SelectPageNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectPageNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each addView overload below adds the child first and then styles it, so the colour and size
     * apply once the child has joined the picker.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        styleChildText(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        styleChildText(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        styleChildText(child);
    }
}
