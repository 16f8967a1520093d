/*
 * A list preference whose row can also show a jump mark icon, three status texts and an assignment
 * text. The constructor reads these from two styleables using the given default style attribute.
 * It keeps the values in fields, and onBindViewHolder pushes them into the row each time it is
 * bound. Each view is looked up by id and skipped when the row layout lacks it. A view whose value
 * is null or empty is hidden with GONE.
 */
package com.garberex.appcompat.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceViewHolder;

import coui.support.appcompat.R;

public class COUIActivityDialogPreference extends ListPreference {
    private CharSequence assignment;
    /**
     * Defaults to true and is passed as the fallback, so it stays true unless XML sets
     * couiShowDivider.
     */
    private boolean showDivider = true;
    Context context;
    Drawable jumpMark;
    CharSequence jumpStatus1;
    CharSequence jumpStatus2;
    CharSequence jumpStatus3;

    public COUIActivityDialogPreference(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet);
        this.context = context;
        // defStyleAttr supplies theme defaults here; defStyleRes is not used in either lookup and
        // 0 is passed instead.
        TypedArray jumpAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.COUIJumpPreference, defStyleAttr, 0);
        // These four values come from the jump styleable and are read only in onBindViewHolder;
        // getText keeps any styled spans in the status strings.
        this.jumpMark = jumpAttributes.getDrawable(R.styleable.COUIJumpPreference_coui_jump_mark);
        this.jumpStatus1 = jumpAttributes.getText(R.styleable.COUIJumpPreference_coui_jump_status1);
        this.jumpStatus2 = jumpAttributes.getText(R.styleable.COUIJumpPreference_coui_jump_status2);
        this.jumpStatus3 = jumpAttributes.getText(R.styleable.COUIJumpPreference_coui_jump_status3);
        jumpAttributes.recycle();
        // The second lookup reads divider and assignment values from the general preference
        // styleable, with the same default style attribute.
        TypedArray preferenceAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.COUIPreference, defStyleAttr, 0);
        this.showDivider = preferenceAttributes.getBoolean(R.styleable.COUIPreference_couiShowDivider, this.showDivider);
        this.assignment = preferenceAttributes.getText(R.styleable.COUIPreference_couiAssignment);
        preferenceAttributes.recycle();
    }

    public COUIActivityDialogPreference(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, 0);
    }

    public COUIActivityDialogPreference(Context context, AttributeSet attributeSet) {
        // Falls back to the couiActivityDialogPreferenceStyle theme attribute, so themed defaults
        // apply when only XML attributes are given.
        this(context, attributeSet, R.attr.couiActivityDialogPreferenceStyle);
    }

    public CharSequence getAssignment() {
        return this.assignment;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // findViewById returns null when the bound layout has no such view; every block below
        // checks for that and leaves the row unchanged.
        ImageView jumpMarkView = (ImageView) holder.findViewById(R.id.coui_preference_widget_jump);
        if (jumpMarkView != null) {
            if (this.jumpMark != null) {
                jumpMarkView.setImageDrawable(this.jumpMark);
                // A missing item is GONE, removed from layout rather than left as blank space.
                jumpMarkView.setVisibility(View.VISIBLE);
            } else {
                jumpMarkView.setVisibility(View.GONE);
            }
        }
        TextView statusView1 = (TextView) holder.findViewById(R.id.coui_statusText1);
        if (statusView1 != null) {
            CharSequence status1 = this.jumpStatus1;
            // TextUtils.isEmpty treats both null and a zero-length string as empty, so an unset
            // attribute and an empty one both hide the view.
            if (!TextUtils.isEmpty(status1)) {
                statusView1.setText(status1);
                statusView1.setVisibility(View.VISIBLE);
            } else {
                statusView1.setVisibility(View.GONE);
            }
        }
        // Each status slot is handled on its own, so status 2 can be shown while status 1 is
        // hidden.
        TextView statusView2 = (TextView) holder.findViewById(R.id.coui_statusText2);
        if (statusView2 != null) {
            CharSequence status2 = this.jumpStatus2;
            if (!TextUtils.isEmpty(status2)) {
                statusView2.setText(status2);
                statusView2.setVisibility(View.VISIBLE);
            } else {
                statusView2.setVisibility(View.GONE);
            }
        }
        TextView statusView3 = (TextView) holder.findViewById(R.id.coui_statusText3);
        if (statusView3 != null) {
            CharSequence status3 = this.jumpStatus3;
            if (!TextUtils.isEmpty(status3)) {
                statusView3.setText(status3);
                statusView3.setVisibility(View.VISIBLE);
            } else {
                statusView3.setVisibility(View.GONE);
            }
        }
        TextView assignmentView = (TextView) holder.findViewById(R.id.assignment);
        if (assignmentView != null) {
            CharSequence assignmentText = getAssignment();
            if (!TextUtils.isEmpty(assignmentText)) {
                assignmentView.setText(assignmentText);
                assignmentView.setVisibility(View.VISIBLE);
                // This early return is harmless because the assignment block is the last step of
                // the method.
                return;
            }
            assignmentView.setVisibility(View.GONE);
        }
    }
}
