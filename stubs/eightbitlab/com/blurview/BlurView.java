package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stand-in for the BlurView of the open-source blur library (eightbitlab.com.blurview), which no
 * served package holds. It draws no blur: its children are drawn as usual and a translucent overlay
 * is laid over its bounds in place of the blurred backdrop. The tree uses it only as a view type in
 * the preview bindings.
 */
public class BlurView extends FrameLayout {

    /** Default overlay: white at about 70% opacity, the usual look of a light frosted panel. */
    @ColorInt
    private int overlayColor = 0xB3FFFFFF;

    public BlurView(@NonNull Context context) {
        this(context, null);
    }

    public BlurView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /** Sets the color laid over the panel in place of the blur and redraws. */
    public BlurView setOverlayColor(@ColorInt int color) {
        if (overlayColor != color) {
            overlayColor = color;
            invalidate();
        }
        return this;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // The overlay goes under the children, which dispatchDraw draws after onDraw.
        canvas.drawColor(overlayColor);
        super.onDraw(canvas);
    }
}
