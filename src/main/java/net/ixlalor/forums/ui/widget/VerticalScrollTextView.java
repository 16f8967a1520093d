/*
 * Shows a list of strings one line at a time and periodically slides the next one up into view.
 * start() renders the first two texts as two HTML lines in a view only one line tall, then posts a
 * delayed message. The handler starts a Scroller that moves the content up one line, and
 * computeScroll drives it frame by frame. When the slide ends, a second message rotates the list,
 * redraws the lines and resets the scroll to zero before scheduling the next slide. pause() stops
 * the loop at the next message, and only start() resumes it.
 */
package net.ixlalor.forums.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

import io.galvafen.library.util.CollectionUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class VerticalScrollTextView extends TextView {
    
    private Context context = null;
    
    /**
     * Rotating queue: index 0 is the line in view and index 1 is the one that slides in. After
     * each slide the head moves to the tail.
     */
    private List<String> scrollTexts = new LinkedList<String>();
    
    /**
     * Copy kept in the original order, used to turn the shown text back into a stable index.
     */
    private List<String> allTexts = new ArrayList<String>();
    
    private long scrollInterval = 3000;
    
    private int scrollDuration = 1000;
    
    private Scroller scroller = null;
    
    /**
     * True while computeScroll sees the Scroller running, so the end of a slide is reported once.
     */
    private boolean scrolling = false;
    
    private boolean paused = false;
    
    /**
     * Zero turns ellipsizing off; only setMaxLineWidth changes it.
     */
    private int maxLineWidth = 0;
    
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so messages
     * run there. Message 1 starts a slide and message 2 finishes one.
     */
    private Handler scrollHandler = new Handler() {
        
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case 1:
                    // Once paused, the cycle stops here because no further message is scheduled;
                    // only start() clears the flag and restarts it.
                    if (paused) {
                        return;
                    }
                    setText(Html.fromHtml(
                            ellipsize(getTextOrEmpty(0, scrollTexts)) + "<br>"
                                    + ellipsize(getTextOrEmpty(1, scrollTexts))));
                    
                    // Scrolls down by exactly one line height, so the second line replaces the
                    // first.
                    startScrollAnimation(getLineHeight());
                    break;
                case 2:
                    // Rotation happens before the pause check, so a slide that ends after pause()
                    // still advances the list.
                    rotateTexts();
                    if (paused) {
                        return;
                    }
                    setText(Html.fromHtml(
                            ellipsize(getTextOrEmpty(0, scrollTexts)) + "<br>"
                                    + ellipsize(getTextOrEmpty(0, scrollTexts))));
                    // Resets the offset so the new head sits in view again without visible
                    // movement.
                    scrollTo(0, 0);
                    // With the defaults, each text stays 3000 ms and then slides for 1000 ms.
                    scrollHandler.sendEmptyMessageDelayed(1, scrollInterval);
                    break;
                default:
                    break;
            }
        }
    };
    
    public VerticalScrollTextView(Context context) {
        this(context, null);
    }
    
    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public VerticalScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        
        configureSingleLine();
        
        scroller = new Scroller(context, new LinearInterpolator());
    }
    
    /**
     * Width of the default display in pixels, used as the upper bound in setMaxLineWidth.
     */
    private int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        
        return dm.widthPixels;
    }
    
    /**
     * Returns an empty string for an empty list or an out-of-range index, for example index 1 on a
     * one-item list.
     */
    private String getTextOrEmpty(int index, List<String> texts) {
        String ret = "";
        if (CollectionUtils.isEmpty(texts)) {
            return ret;
        }
        if (index >= 0 && index < texts.size()) {
            ret = texts.get(index);
        }
        
        return ret;
    }
    
    /**
     * Moves the head to the tail, so [A, B, C] becomes [B, C, A]; an empty list is left alone.
     */
    private void rotateTexts() {
        if (scrollTexts != null && !scrollTexts.isEmpty()) {
            String header = scrollTexts.remove(0);
            scrollTexts.add(header);
        }
    }
    
    /**
     * Measures the text with its HTML stripped. If it reaches maxLineWidth, characters are dropped
     * from the end until the shortened text plus "..." measures under the limit, and that result
     * then replaces the plain text inside the original string. Example: with a limit of 200 and a
     * width of 260, characters are cut until the prefix with dots measures, say, 195.
     */
    private String ellipsize(String text) {
        if (!TextUtils.isEmpty(text) && 0 != maxLineWidth) {
            String temp = Html.fromHtml(text).toString();
            TextPaint textPaint = getPaint();
            float textWidth = textPaint.measureText(temp);
            if ((int) Math.ceil(textWidth) < this.maxLineWidth) {
                return text;
            }
            
            StringBuilder sb = new StringBuilder(temp);
            // The first pass always runs, because textWidth still holds the full width, which has
            // already failed the check.
            while (sb.length() > 0 && (int) Math.ceil(textWidth) >= this.maxLineWidth) {
                sb.setLength(sb.length() - 1);
                textWidth = textPaint.measureText(sb.toString() + "...");
            }
            
            text = text.replace(temp, sb.toString() + "...");
        }
        
        return text;
        
    }
    
    private void configureSingleLine() {
        
        setSingleLine(false);
        setMaxLines(1);
        // No extra spacing, so getLineHeight equals the distance between the two lines.
        setLineSpacing(0.0f, 1.0f);
    }
    
    private void startScrollAnimation(int showHeight) {
        // A slide already in progress is not restarted.
        if (scroller != null && scroller.isFinished()) {
            
            scroller.startScroll(getScrollX(), getScrollY(), 0, showHeight, this.scrollDuration);
            
            invalidate();
        }
    }
    
    @Override
    public void computeScroll() {
        // Runs during each draw pass. While the Scroller is active it applies the current offset
        // and requests another frame; on the first call after it stops, it posts message 2.
        if (scroller != null) {
            if (scroller.computeScrollOffset()) {
                scrolling = true;
                scrollTo(scroller.getCurrX(), scroller.getCurrY());
                postInvalidate();
            } else if (scrolling) {
                scrolling = false;
                scrollHandler.sendEmptyMessage(2);
            }
        }
    }
    
    /**
     * During a slide, the second text counts as shown once the offset passes half the distance.
     * With a 40 px line, y = 25 exceeds 20, so index 1 is returned; otherwise the head is
     * returned.
     */
    public String getShowingText() {
        String ret = scrollTexts.get(0);
        if (scroller != null && scroller.computeScrollOffset()) {
            if (scroller.getCurrY() <= scroller.getFinalY() / 2) {
                ret = scrollTexts.get(0);
            } else {
                ret = scrollTexts.get(1);
            }
            
        }
        return ret;
    }
    
    /**
     * Looks up the shown text in the unrotated list. With duplicate strings the first match wins,
     * and -1 means no match.
     */
    public int getShowingTextIndex() {
        int index = -1;
        for (int i = 0; i < allTexts.size(); i++) {
            if (allTexts.get(i).equals(getShowingText())) {
                index = i;
                break;
            }
        }
        return index;
    }
    
    public void start() {
        paused = false;
        // Clearing pending messages first keeps repeated calls from running two loops at once.
        if (scrollTexts != null && !scrollTexts.isEmpty()) {
            scrollHandler.removeMessages(1);
            scrollHandler.removeMessages(2);
            if (scrollTexts.size() > 1) {
                setText(Html.fromHtml(
                        ellipsize(scrollTexts.get(0)) + "<br>" + ellipsize(scrollTexts.get(1))));
                scrollHandler.sendEmptyMessageDelayed(1, scrollInterval);
            } else {
                setText(Html.fromHtml(ellipsize(scrollTexts.get(0))));
            }
            
        }
    }
    
    public void pause() {
        paused = true;
    }
    
    /**
     * Values of zero or less, or values not below the screen width, are ignored; otherwise 95% is
     * kept, so 400 becomes 380.
     */
    public void setMaxLineWidth(int maxLineWidth) {
        if (0 < maxLineWidth) {
            if (maxLineWidth < getScreenWidth()) {
                this.maxLineWidth = (int) (maxLineWidth * 0.95f);
            }
            
        }
    }
    
    public void setTextArray(int resId) {
        String[] textArray = context.getResources().getStringArray(resId);
        if (textArray.length > 0) {
            setTextArray(textArray);
        }
    }
    
    public void setTextArray(List<String> textList) {
        if (textList != null && !textList.isEmpty()) {
            setTextArray(textList.toArray(new String[0]));
        }
    }
    
    /**
     * Null or empty input keeps the current texts. Nothing is redrawn here; the running cycle or
     * the next start() picks up the new list.
     */
    public void setTextArray(String[] textArray) {
        if (textArray != null && textArray.length > 0) {
            scrollTexts.clear();
            allTexts.clear();
            for (String text : textArray) {
                scrollTexts.add(text);
                allTexts.add(text);
            }
        }
    }
    
    /**
     * Non-positive durations are ignored, as are non-positive intervals below.
     */
    public void setTextScrollDuration(int timeMillis) {
        if (timeMillis > 0) {
            scrollDuration = timeMillis;
        }
    }
    
    public void setTextScrollInterval(long timeMillis) {
        if (timeMillis > 0) {
            scrollInterval = timeMillis;
        }
    }
}
