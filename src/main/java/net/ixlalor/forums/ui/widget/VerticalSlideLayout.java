/*
 * LinearLayout whose touch handling can be handed to a listener. While one is set, both the
 * intercept decision and touch handling return whatever the listener returns; without one, the
 * default LinearLayout behaviour applies.
 */
package net.ixlalor.forums.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class VerticalSlideLayout extends LinearLayout {

    public interface OnTouchEventListener{

        boolean onTouch(MotionEvent event);
        boolean onIntercept(MotionEvent event);
    }

    private OnTouchEventListener touchListener;

    public VerticalSlideLayout(Context context) {
        super(context);
    }

    public VerticalSlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing null restores the default handling.
     */
    public void setOnTouchEventListener(OnTouchEventListener mListener){
        touchListener = mListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true from onIntercept takes the gesture from the children, and the events that
        // follow go to onTouch.
        if(touchListener != null){
            return touchListener.onIntercept(ev);
        }else{
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(touchListener != null){
            return touchListener.onTouch(event);
        }else{
            return super.onTouchEvent(event);
        }

    }
}
