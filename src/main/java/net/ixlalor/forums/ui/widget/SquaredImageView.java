/*
 * Image view that is measured as usual and then made square, with its height set to its measured
 * width.
 */
package net.ixlalor.forums.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Custom {@link AppCompatImageView} that maintains a with:height ratio of 1:1.
 */
public class SquaredImageView extends AppCompatImageView {

    public SquaredImageView(final Context context) {
        super(context);
    }

    public SquaredImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured height is dropped in favour of the width, whatever the image's own aspect
        // ratio.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
