package com.garberex.appcompat.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceViewHolder;

import coui.support.appcompat.R;

/**
 * List preference that shows an optional jump mark, up to three status texts and an assignment
 * text on the right of the row.
 */
public class COUIActivityDialogPreference extends ListPreference {
    private CharSequence assignment;
    private boolean showDivider = true;
    Context context;
    Drawable jumpMark;
    CharSequence jumpStatus1;
    CharSequence jumpStatus2;
    CharSequence jumpStatus3;

    public COUIActivityDialogPreference(Context context2, AttributeSet attributeSet, int i, int i2) {
        super(context2, attributeSet);
        this.context = context2;
        // Jump attributes are read with the caller's default style attribute and no default style
        // resource; the trailing constructor argument is never used.
        TypedArray obtainStyledAttributes = context2.obtainStyledAttributes(attributeSet, R.styleable.COUIJumpPreference, i, 0);
        this.jumpMark = obtainStyledAttributes.getDrawable(R.styleable.COUIJumpPreference_coui_jump_mark);
        this.jumpStatus1 = obtainStyledAttributes.getText(R.styleable.COUIJumpPreference_coui_jump_status1);
        this.jumpStatus2 = obtainStyledAttributes.getText(R.styleable.COUIJumpPreference_coui_jump_status2);
        this.jumpStatus3 = obtainStyledAttributes.getText(R.styleable.COUIJumpPreference_coui_jump_status3);
        obtainStyledAttributes.recycle();
        TypedArray obtainStyledAttributes2 = context2.obtainStyledAttributes(attributeSet, R.styleable.COUIPreference, i, 0);
        // Divider visibility defaults to true when the attribute is absent.
        this.showDivider = obtainStyledAttributes2.getBoolean(R.styleable.COUIPreference_couiShowDivider, this.showDivider);
        this.assignment = obtainStyledAttributes2.getText(R.styleable.COUIPreference_couiAssignment);
        obtainStyledAttributes2.recycle();
    }

    public COUIActivityDialogPreference(Context context2, AttributeSet attributeSet, int i) {
        this(context2, attributeSet, i, 0);
    }

    /**
     * Falls back to the library's activity dialog preference style so themes can supply defaults.
     */
    public COUIActivityDialogPreference(Context context2, AttributeSet attributeSet) {
        this(context2, attributeSet, R.attr.couiActivityDialogPreferenceStyle);
    }

    public CharSequence getAssignment() {
        return this.assignment;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Each widget is looked up by id and skipped when the row layout lacks it, so custom
        // layouts may omit any of them.
        ImageView imageView = (ImageView) holder.findViewById(R.id.coui_preference_widget_jump);
        if (imageView != null) {
            if (this.jumpMark != null) {
                imageView.setImageDrawable(this.jumpMark);
                // Visibility 0 is VISIBLE and 8 is GONE; a missing item is removed from layout
                // rather than left as blank space.
                imageView.setVisibility(0);
            } else {
                imageView.setVisibility(8);
            }
        }
        TextView textView = (TextView) holder.findViewById(R.id.coui_statusText1);
        if (textView != null) {
            CharSequence charSequence = this.jumpStatus1;
            // Null and empty text both hide the status view.
            if (!TextUtils.isEmpty(charSequence)) {
                textView.setText(charSequence);
                textView.setVisibility(0);
            } else {
                textView.setVisibility(8);
            }
        }
        TextView textView2 = (TextView) holder.findViewById(R.id.coui_statusText2);
        if (textView2 != null) {
            CharSequence charSequence2 = this.jumpStatus2;
            if (!TextUtils.isEmpty(charSequence2)) {
                textView2.setText(charSequence2);
                textView2.setVisibility(0);
            } else {
                textView2.setVisibility(8);
            }
        }
        TextView textView3 = (TextView) holder.findViewById(R.id.coui_statusText3);
        if (textView3 != null) {
            CharSequence charSequence3 = this.jumpStatus3;
            if (!TextUtils.isEmpty(charSequence3)) {
                textView3.setText(charSequence3);
                textView3.setVisibility(0);
            } else {
                textView3.setVisibility(8);
            }
        }
        TextView textView4 = (TextView) holder.findViewById(R.id.assignment);
        if (textView4 != null) {
            CharSequence assignment2 = getAssignment();
            if (!TextUtils.isEmpty(assignment2)) {
                textView4.setText(assignment2);
                textView4.setVisibility(0);
                // This return only ends the method early after the last widget; nothing follows
                // it.
                return;
            }
            textView4.setVisibility(8);
        }
    }
}
