/*
 * A preference whose summary text has clickable links and whose row can show an assignment text.
 * onBindViewHolder gives the summary a link movement method and a transparent highlight. It then
 * adds a touch listener that marks the summary as pressed during a touch inside the current text
 * selection. The listener always returns false, so the TextView still handles every event itself,
 * link clicks included. The assignment text is read once from XML and shown or hidden on each
 * bind.
 */
package com.garberex.appcompat.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import coui.support.appcompat.R;

public class COUISpannablePreference extends Preference {
    private CharSequence assignment;

    public COUISpannablePreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Passes 0 for both default style values, so only the XML attributes and the theme give
        // couiAssignment.
        readAttributes(context, attributeSet, 0, 0);
    }

    private void readAttributes(Context context, AttributeSet attributeSet, int i, int i2) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.COUIPreference, i, i2);
        this.assignment = obtainStyledAttributes.getText(R.styleable.COUIPreference_couiAssignment);
        obtainStyledAttributes.recycle();
    }

    public CharSequence getAssignment() {
        return this.assignment;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // android.R.id.summary is the standard summary view of the preference layout; a layout
        // without it gets no link handling.
        final TextView textView = (TextView) holder.findViewById(android.R.id.summary);
        if (textView != null) {
            // Transparent, so tapping a link leaves no highlight behind the text.
            textView.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
            // Without a movement method, link spans in the summary draw as links but do not
            // respond to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    int actionMasked = motionEvent.getActionMasked();
                    // Start and end are equal when nothing is selected, and that case counts as
                    // outside.
                    int selectionStart = textView.getSelectionStart();
                    int selectionEnd = textView.getSelectionEnd();
                    int offsetForPosition = textView.getOffsetForPosition(motionEvent.getX(), motionEvent.getY());
                    // The summary is shown pressed only when the touch lands inside the current selection
                    boolean outsideSelection = selectionStart == selectionEnd || offsetForPosition <= selectionStart || offsetForPosition >= selectionEnd;
                    if (actionMasked == MotionEvent.ACTION_DOWN) {
                        if (outsideSelection) {
                            // Returning false here lets the TextView handle the down event itself,
                            // without the pressed state.
                            return false;
                        }
                        textView.setPressed(true);
                        textView.invalidate();
                    } else if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                        textView.setPressed(false);
                        // Up and cancel always clear the pressed state, even when the down event
                        // did not set it; the redraw is posted 70 ms later instead of at once.
                        textView.postInvalidateDelayed(70);
                    }
                    return false;
                }
            });
        }
        TextView assignmentView = (TextView) holder.findViewById(R.id.assignment);
        if (assignmentView != null) {
            CharSequence assignmentText = getAssignment();
            // Null and empty assignment text both hide the view with GONE.
            if (!TextUtils.isEmpty(assignmentText)) {
                assignmentView.setText(assignmentText);
                assignmentView.setVisibility(View.VISIBLE);
                return;
            }
            assignmentView.setVisibility(View.GONE);
        }
    }
}
