/*
 * Stand-in for the vendor class com.garberex.appcompat.touchsearchview.COUITouchSearchView (the
 * vendor UI library's index bar: a column of keys, A to Z, that jumps a list as the finger moves
 * over it; its key item g, its listener k, and its members under the shortened names the code
 * calls), built on a vertical LinearLayout of TextViews. Only the members that the code calls.
 */
package com.garberex.appcompat.touchsearchview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class COUITouchSearchView extends LinearLayout {

    /** A key of the bar: its text (a) and whether it can be touched (b). */
    public static class g {
        public String a;
        public boolean b;
    }

    /** Told which key the finger is on. */
    public interface k {
        void onKey(CharSequence key);

        void onNameClick(CharSequence keyName);

        void onLongKey(CharSequence key);
    }

    private final List<g> keys = new ArrayList<>();
    private k listener;
    private String lastKey;

    public COUITouchSearchView(Context context) {
        this(context, null);
    }

    public COUITouchSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public COUITouchSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /** setKeys: the bar's keys, then otherKey (the key of names under no letter) if it is not among them. */
    public void o0(List<g> keyItems, String otherKey) {
        keys.clear();
        keys.addAll(keyItems);
        boolean hasOther = otherKey == null;
        for (g key : keyItems) {
            hasOther |= key.a != null && key.a.equals(otherKey);
        }
        if (!hasOther) {
            g other = new g();
            other.a = otherKey;
            other.b = true;
            keys.add(other);
        }
        removeAllViews();
        for (g key : keys) {
            TextView view = new TextView(getContext());
            view.setText(key.a);
            view.setGravity(Gravity.CENTER);
            view.setEnabled(key.b);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f));
        }
    }

    public void setTouchSearchActionListener(k listener) {
        this.listener = listener;
    }

    /** closing: ends the current touch; the next touch reports its key again. */
    public void A() {
        lastKey = null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (event.getY() >= child.getTop() && event.getY() < child.getBottom()) {
                        g key = keys.get(i);
                        if (key.b && !key.a.equals(lastKey)) {
                            lastKey = key.a;
                            if (listener != null) {
                                listener.onKey(key.a);
                            }
                        }
                        break;
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                A();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
