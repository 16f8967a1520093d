package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stand-in for the BlurTarget of the open-source blur library (eightbitlab.com.blurview), which no
 * served package holds: the container whose content a BlurView would blur. Here it is a plain
 * FrameLayout, since the stand-in BlurView draws a translucent overlay instead of a blur.
 */
public class BlurTarget extends FrameLayout {

    public BlurTarget(@NonNull Context context) {
        super(context);
    }

    public BlurTarget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurTarget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
