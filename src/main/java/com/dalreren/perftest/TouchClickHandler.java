/*
 * Reports clicks on a view together with a position. A touch listener records the coordinates of
 * each ACTION_DOWN, and the click listener passes them, rounded to ints, to a
 * PositionClickListener. The view's center is sent instead when ClickEnvironment.useViewCenter
 * returns true or both stored coordinates are zero. attach installs both listeners and detach
 * removes them.
 */
package com.dalreren.perftest;

import android.view.MotionEvent;
import android.view.View;

/**
 * 监听点击事件，给出被点击的坐标位置，如果坐标无效则给出中心置
 */
public class TouchClickHandler {
    /**
     * Holds x and y of the latest ACTION_DOWN in view coordinates; the initial zeros are treated
     * by the click path as no touch recorded.
     */
    private float[] lastTouch = new float[2];
    private View view;
    private PositionClickListener listener;
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                lastTouch[0] = event.getX();
                lastTouch[1] = event.getY();
            }
            // Returning false leaves the event unconsumed, so the view still performs its normal
            // click handling.
            return false;
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A real touch at exactly (0,0) is treated as no touch. The center uses integer
            // division, so a 200x81 view reports (100, 40).
            if (!ClickEnvironment.useViewCenter(v.getContext()) && (lastTouch[0] != 0 || lastTouch[1] != 0)) {
                final int x = Math.round(lastTouch[0]);
                final int y = Math.round(lastTouch[1]);
                listener.onClick(v, x, y);
            } else {
                listener.onClick(v, v.getWidth() / 2, v.getHeight() / 2);
            }
        }
    };

    public TouchClickHandler(View view, PositionClickListener listener) {
        this.view = view;
        this.listener = listener;
    }

    /**
     * @return view
     */
    View getView() {
        return view;
    }

    public void attach() {
        // Both listeners must sit on the same view for clicks to carry touch positions; each
        // setter replaces any listener already installed.
        view.setOnTouchListener(touchListener);
        view.setOnClickListener(clickListener);
    }

    public void detach() {
        // lastTouch is not reset, so after a later attach the old position is reported until a new
        // ACTION_DOWN arrives.
        view.setOnClickListener(null);
        view.setOnTouchListener(null);
    }

    public interface PositionClickListener {
        /**
         * 点击事件回调，可在其中处理响应，同时给出点击坐标
         *
         * @param view 被点击的view
         * @param x    点击位置的x坐标， 如果无效，默认为view的中心位置
         * @param y    点击位置的y坐标， 如果无效，默认为view的中心位置
         */
        void onClick(View view, int x, int y);
    }
}
