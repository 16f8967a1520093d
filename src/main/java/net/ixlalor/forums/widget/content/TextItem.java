/*
 * Supplies the editable text block used between pictures, with fixed colours and a 14sp text size.
 * A click or a focus request logs itself and posts a KeyboardEvent(true) on the shared bus; a
 * focus request also calls setEditable(true) first.
 */
package net.ixlalor.forums.widget.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixlalor.platform.library.debug.Trace;

import io.galvafen.library.core.event.BusProvider;

import net.ixlalor.forums.R;
import net.ixlalor.forums.event.KeyboardEvent;

@SuppressLint("AppCompatCustomView")
public class TextItem extends EditText {

    public TextItem(Context context) {
        this(context, null);
    }

    public TextItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(context.getResources().getColor(R.color.editor_title_color));
        setHintTextColor(Color.parseColor("#d1d1d1"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
    }

    @Override
    public boolean performClick() {
        Trace.logError("[TextItem]" + this + " performClick ");
        BusProvider.getInstance().post(new KeyboardEvent(true));
        return super.performClick();
    }

    /**
     * The no-argument requestFocus calls made by the container reach this overload, so each of
     * them also posts the keyboard event.
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        Trace.logError("[TextItem]" + this + " requestFocus " + direction);
        setEditable(true);
        BusProvider.getInstance().post(new KeyboardEvent(true));
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * When editable is true, this builds full-width, wrap-content params whose top and bottom
     * margins are the negative of dp_10; with false it does nothing.
     */
    public void setEditable(boolean editable) {
        if (editable) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            int dp10 = (int) -getResources().getDimension(R.dimen.dp_10);
            lp.setMargins(0, dp10, 0, dp10);
        }
    }
}
