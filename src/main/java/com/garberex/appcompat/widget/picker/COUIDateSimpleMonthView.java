/*
 * Draws one month as a seven-column grid of day numbers under a row of weekday labels, fills the
 * remaining cells with greyed days of the neighbouring months, and turns touches, D-pad keys and
 * accessibility clicks into day clicks. setMonthParams fixes the month, year, week start, today
 * and the enabled range, and onLayout then derives cell and row sizes from the laid-out size.
 * onDraw, getDayAtLocation and getBoundsForDay all map between days and cells through the same
 * blank-cell offset from findDayOffset. Touch, key and focus handling share mHighlightedDay, while
 * mActivatedDay marks the selected day. A nested ExploreByTouchHelper exposes each day as a
 * virtual view whose id is the day number, and clicked days reach OnDayClickListener as a
 * Calendar.
 */
package com.garberex.appcompat.widget.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.garberex.appcompat.widget.picker.utils.COUIPickerMathUtils;
import com.garberex.appcompat.widget.picker.utils.COUIPickerViewUtils;

import coui.support.appcompat.R;

import java.math.BigInteger;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import com.dalreren.perftest.ThemeColorHelper;

/**
 * Always measures room for six week rows plus the header rows, so the grid height does not change
 * from month to month.
 */
class COUIDateSimpleMonthView extends View implements View.OnFocusChangeListener {
    private static final int DAYS_IN_WEEK = 7;

    /**
     * Skeleton rather than a fixed pattern: getBestDateTimePattern lets the locale choose the
     * order and form of month name and year.
     */
    private static final String MONTH_YEAR_FORMAT = "MMMMy";

    private static final int DEFAULT_WEEK_START = Calendar.SUNDAY;

    /**
     * Marker for "no day", shared by mActivatedDay and mToday.
     */
    private static final int DEFAULT_SELECTED_DAY = -1;

    /**
     * Six rows is the most a month can span; onMeasure reserves all of them and drawDays fills the
     * unused cells with next-month days.
     */
    private static final int MAX_WEEKS_IN_MONTH = 6;

    /**
     * Alpha given to the selector paint used when the selected day is also the highlighted one.
     */
    private static final int SELECTED_HIGHLIGHT_ALPHA = 0xB0;

    private final TextPaint mMonthPaint = new TextPaint();
    private final TextPaint mDayOfWeekPaint = new TextPaint();
    private final TextPaint mDayPaint = new TextPaint();
    private final Paint mDaySelectorPaint = new Paint();
    private final Paint mDayHighlightPaint = new Paint();
    private final Paint mDayHighlightSelectorPaint = new Paint();

    /**
     * Labels in column order: index 0 is the column of mWeekStart, filled by
     * updateDayOfWeekLabels.
     */
    private final String[] mDayOfWeekLabels = new String[DAYS_IN_WEEK];

    /**
     * Reused calendar; setMonthParams moves it to day 1 of the shown month, and
     * updateMonthYearLabel formats its time.
     */
    private final Calendar mCalendar;
    /**
     * Desired sizes read from resources; onMeasure sums them, and onLayout scales the heights to
     * the laid-out height.
     */
    private final int mDesiredMonthHeight;
    private final int mDesiredDayOfWeekHeight;
    private final int mDesiredDayHeight;
    private final int mDesiredCellWidth;
    private final int mDesiredDaySelectorRadius;

    private OnDayClickListener mOnDayClickListener;

    /**
     * Horizontal inset for the month label; drawMonth starts the label at twice this value.
     */
    private int mPaddingStart;

    private String mMonthYearLabel;

    private int mMonth;
    private int mYear;

    // Dimensions as laid out.
    private int mMonthHeight;
    /**
     * Pixel width of mMonthYearLabel in mMonthPaint, measured in onLayout.
     */
    private int mMonthWidth;
    private int mDayOfWeekHeight;
    private int mDayHeight;
    /**
     * Selector circles are drawn with half this value as their radius.
     */
    private int mDaySelectorRadius;
    private int mCellWidth;

    // Dimensions as measured.
    private int mPaddedWidth;
    /**
     * Height inside the padding; getDayAtLocation treats y at or beyond it as outside the grid.
     */
    private int mPaddedHeight;

    /**
     * Selected day of the month, or -1; drawn with the filled selector and reported as checked to
     * accessibility.
     */
    private int mActivatedDay = DEFAULT_SELECTED_DAY;
    /**
     * Day of the shown month that matches the current date, or -1 when the shown month is not the
     * current one.
     */
    private int mToday = DEFAULT_SELECTED_DAY;
    /**
     * Calendar weekday (SUNDAY=1 .. SATURDAY=7) of the 1st; drawDays temporarily overwrites it and
     * restores it before drawing the month's own days.
     */
    private int mDayOfWeekStart = 0;
    private int mWeekStart = DEFAULT_WEEK_START;
    /**
     * Zero until setMonthParams runs, so before that no id passes isValidDayOfMonth and
     * accessibility exposes no days.
     */
    private int mDaysInMonth;

    /**
     * drawDays reads this list for every day, so setDayTextColor or setDayTextAppearance with a
     * color has to run before the first draw.
     */
    private ColorStateList mDayTextColor;

    /**
     * Inclusive range of clickable days, clamped into the month by setMonthParams.
     */
    private int mEnabledDayStart = 1;
    private int mEnabledDayEnd = 31;

    private final Locale mLocale;
    /**
     * Formats day numbers with the locale's digits for drawing and accessibility text.
     */
    private final NumberFormat mDayFormatter;

    private final MonthViewTouchHelper mTouchHelper;

    /**
     * Paint for the ring that marks today.
     */
    private Paint paint;

    /**
     * The month text color taken from the month text appearance.
     */
    private int mInitColor;

    private Context mContext;

    /**
     * Width of the visible display frame at construction; drawDays compares the measured width
     * with it to pick the inner color of the today ring.
     */
    private int mDisplayWidth;

    public COUIDateSimpleMonthView(Context context) {
        this(context, null);
    }

    public COUIDateSimpleMonthView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.datePickerStyle);
    }

    public COUIDateSimpleMonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Steps run in dependency order: dimensions first, then the accessibility helper, then locale,
     * calendar and formatter, which the label updates below need, and the paints last.
     */
    public COUIDateSimpleMonthView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        final Resources res = context.getResources();
        mDesiredMonthHeight = res.getDimensionPixelSize(R.dimen.date_picker_month_height);
        mPaddingStart = res.getDimensionPixelSize(R.dimen.date_picker_month_padding_start);
        mDesiredDayOfWeekHeight = res.getDimensionPixelSize(R.dimen.date_picker_day_of_week_height);
        mDesiredDayHeight = res.getDimensionPixelSize(R.dimen.date_picker_day_height);
        mDesiredCellWidth = res.getDimensionPixelSize(R.dimen.date_picker_day_width);
        mDesiredDaySelectorRadius = res.getDimensionPixelSize(R.dimen.date_picker_day_selector_radius);

        mTouchHelper = new MonthViewTouchHelper(this);
        // Routes accessibility queries through the helper so each day appears as its own node.
        ViewCompat.setAccessibilityDelegate(this, mTouchHelper);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);

        mLocale = res.getConfiguration().locale;

        mCalendar = Calendar.getInstance(mLocale);

        mDayFormatter = NumberFormat.getIntegerInstance(mLocale);

        // The calendar still holds the current time here, so the label shows the current month
        // until setMonthParams moves the calendar.
        updateMonthYearLabel();
        updateDayOfWeekLabels();
        initPaints(res);
        initConfig();
    }

    /**
     * Applies the text appearance specified by {@code resId}.
     */
    @SuppressLint("WrongConstant")
    private ColorStateList applyTextAppearance(Paint paint, int resId) {
        // The appearance is passed as the default style resource with no attribute set, so only
        // its own values are read.
        final TypedArray ta = mContext.obtainStyledAttributes(null, R.styleable.TextAppearance, 0, resId);

        final String fontFamily = ta.getString(R.styleable.TextAppearance_android_fontFamily);
        if (fontFamily != null) {
            paint.setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));
        }
        // A missing size keeps the paint's current size.
        paint.setTextSize(ta.getDimensionPixelSize(R.styleable.TextAppearance_android_textSize,
                (int) paint.getTextSize()));

        final ColorStateList textColor;
        // The whole list is returned (null when the appearance has no color) so callers can keep
        // per-state colors, while the paint gets only the enabled color.
        textColor = ta.getColorStateList(R.styleable.TextAppearance_android_textColor);
        if (textColor != null) {
            final int enabledColor = textColor.getColorForState(ENABLED_STATE_SET, 0);
            paint.setColor(enabledColor);
        }
        // Recycled after every read and before returning.
        ta.recycle();
        return textColor;
    }

    private void initConfig() {
        // Only the width is kept; drawDays uses it to choose the ring's inner color.
        Rect displayRect = new Rect();
        getWindowVisibleDisplayFrame(displayRect);
        mDisplayWidth = displayRect.width();
    }

    @SuppressLint("WrongConstant")
    private void initPaints(Resources res) {
        // Every text paint is center-aligned, so each x passed to drawText in the draw methods is
        // a cell center, not a left edge.
        final String monthTypeface = res.getString(R.string.date_picker_month_typeface);
        final String dayOfWeekTypeface = res.getString(R.string.date_picker_day_of_week_typeface);
        final String dayTypeface = res.getString(R.string.date_picker_day_typeface);
        final int monthTextSize = res.getDimensionPixelSize(R.dimen.date_picker_month_text_size);
        final int dayOfWeekTextSize = res.getDimensionPixelSize(R.dimen.date_picker_day_of_week_text_size);
        final int dayTextSize = res.getDimensionPixelSize(R.dimen.date_picker_day_text_size);

        mMonthPaint.setAntiAlias(true);
        mMonthPaint.setTextSize(monthTextSize);
        mMonthPaint.setTypeface(Typeface.create(monthTypeface, Typeface.NORMAL));
        mMonthPaint.setTextAlign(Paint.Align.CENTER);
        mMonthPaint.setStyle(Paint.Style.FILL);

        mDayOfWeekPaint.setAntiAlias(true);
        mDayOfWeekPaint.setTextSize(dayOfWeekTextSize);
        mDayOfWeekPaint.setTypeface(Typeface.create(dayOfWeekTypeface, Typeface.NORMAL));
        mDayOfWeekPaint.setTextAlign(Paint.Align.CENTER);
        mDayOfWeekPaint.setStyle(Paint.Style.FILL);

        mDaySelectorPaint.setAntiAlias(true);
        mDaySelectorPaint.setStyle(Paint.Style.FILL);

        mDayHighlightPaint.setAntiAlias(true);
        mDayHighlightPaint.setStyle(Paint.Style.FILL);

        mDayHighlightSelectorPaint.setAntiAlias(true);
        mDayHighlightSelectorPaint.setStyle(Paint.Style.FILL);

        mDayPaint.setAntiAlias(true);
        mDayPaint.setTextSize(dayTextSize);
        mDayPaint.setTypeface(Typeface.create(dayTypeface, Typeface.NORMAL));
        mDayPaint.setTextAlign(Paint.Align.CENTER);
        mDayPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Sets the month text to the theme's primary color; the given list is not used.
     */
    void setMonthTextColor(ColorStateList monthTextColor) {
        mMonthPaint.setColor(ThemeColorHelper.getAttrColor(getContext(), R.attr.couiPrimaryColor));
        invalidate();
    }

    /**
     * Sets the selected day of the month, or -1 for no selection.
     * <p>
     * This may be reset by calls to {@link #setMonthParams(
     *int, int, int, int, int, int)}.
     *
     * @param day a day of the month or -1 for no selection
     */
    public void setSelectedDay(int day) {
        mActivatedDay = day;
        // invalidateRoot refreshes the virtual nodes so the checked state follows the new
        // selection.
        mTouchHelper.invalidateRoot();
        invalidate();
    }

    /**
     * Sets the first day of the week.
     *
     * @param week which the week starts on. {@link Calendar#SUNDAY} to
     *             {@link Calendar#SATURDAY}, or any value < 1 or > 7 to
     *             default to the default locale's first day of the week.
     */
    public void setFirstDayOfWeek(int week) {
        if (isValidDayOfWeek(week)) {
            mWeekStart = week;
        } else {
            // Use default.
            mWeekStart = mCalendar.getFirstDayOfWeek();
        }
        // Labels are rebuilt because their order depends on mWeekStart; findDayOffset also
        // changes, so nodes and drawing are refreshed.
        updateDayOfWeekLabels();
        mTouchHelper.invalidateRoot();
        invalidate();
    }

    void setMonthParams(int selectedDay, int month, int year, int weekStart, int enabledDayStart, int enabledDayEnd) {
        mActivatedDay = selectedDay;
        // An out-of-range month keeps the previous mMonth, so mMonth always stays 0..11 and
        // getDaysInMonth below never throws; the year is taken as given.
        if (isValidMonth(month)) {
            mMonth = month;
        }
        mYear = year;

        // Figure out what day today is
        final Calendar today = Calendar.getInstance();
        mToday = DEFAULT_SELECTED_DAY;

        // All three fields are set before the get, so the lenient recompute reads the weekday of
        // day 1 of mMonth/mYear and cannot roll over from a leftover day such as the 31st.
        mCalendar.set(Calendar.MONTH, mMonth);
        mCalendar.set(Calendar.YEAR, mYear);
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        mDayOfWeekStart = mCalendar.get(Calendar.DAY_OF_WEEK);

        if (isValidDayOfWeek(weekStart)) {
            mWeekStart = weekStart;
        } else {
            mWeekStart = mCalendar.getFirstDayOfWeek();
        }

        mDaysInMonth = getDaysInMonth(mMonth, mYear);
        // Compares every day of the month with the current date; sameDay reads mYear and mMonth,
        // which are assigned above, and at most one day can match.
        for (int i = 0; i < mDaysInMonth; i++) {
            final int day = i + 1;
            if (sameDay(day, today)) {
                mToday = day;
            }
        }
        // The start is kept within 1..mDaysInMonth and the end within
        // mEnabledDayStart..mDaysInMonth, so isDayEnabled always tests a non-empty range inside
        // the month.
        mEnabledDayStart = COUIPickerMathUtils.constrain(enabledDayStart, 1, mDaysInMonth);
        mEnabledDayEnd = COUIPickerMathUtils.constrain(enabledDayEnd, mEnabledDayStart, mDaysInMonth);

        updateMonthYearLabel();
        updateDayOfWeekLabels();

        // Day count, offset and enabled range may all have changed, so nodes and drawing are
        // refreshed together.
        mTouchHelper.invalidateRoot();
        invalidate();
    }

    /**
     * @param day Day in Month
     * @param cal Calendar
     *
     * @return true if the given calendar represents the same day and month and year and false otherwise.
     */
    private boolean sameDay(int day, Calendar cal) {
        // Matches only when the shown year and month equal the calendar's as well as the day.
        return mYear == cal.get(Calendar.YEAR) && mMonth == cal.get(Calendar.MONTH) && day == cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Updates the cached month label.
     */
    private void updateMonthYearLabel() {
        final String monthAndYearSkeleton = MONTH_YEAR_FORMAT;
        // The locale picks the pattern for the skeleton, and the formatted text is cached for
        // getMonthYearLabel and onLayout's width measurement.
        final String pattern = DateFormat.getBestDateTimePattern(mLocale, monthAndYearSkeleton);
        final SimpleDateFormat formatter = new SimpleDateFormat(pattern, mLocale);
        mMonthYearLabel = formatter.format(mCalendar.getTime());
    }

    /**
     * @return The month length (or days of the month) based on month and year.
     */
    private static int getDaysInMonth(int month, int year) {
        // month is a Calendar month constant, 0..11; any other value throws.
        switch (month) {
            case Calendar.JANUARY, Calendar.MARCH, Calendar.MAY, Calendar.JULY, Calendar.AUGUST, Calendar.OCTOBER,
                    Calendar.DECEMBER:
                return 31;
            case Calendar.APRIL, Calendar.JUNE, Calendar.SEPTEMBER, Calendar.NOVEMBER:
                return 30;
            case Calendar.FEBRUARY:
                // February has 29 days whenever the year divides by 4, e.g. 2024 gives 29 and 2023
                // gives 28.
                return (year % 4 == 0) ? 29 : 28;
            default:
                throw new IllegalArgumentException("Invalid Month");
        }
    }

    /**
     * Updates the cached day labels. The first day of week may cause this
     * to change.
     */
    private void updateDayOfWeekLabels() {
        // Use the shortest weekday text (e.g. "S").
        final List<String> dayLabels = new ArrayList<>();
        // Collects the shortest labels in Calendar order, so list index 0 is Sunday.
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            final String label = DateUtils.getDayOfWeekString(i, DateUtils.LENGTH_SHORTEST);
            dayLabels.add(label);
        }

        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            // Rotates the list to start at mWeekStart; with MONDAY (2), i=0 takes (2+0-1)%7=1,
            // Monday, and i=6 takes 7%7=0, Sunday.
            mDayOfWeekLabels[i] = dayLabels.get((mWeekStart + i - Calendar.SUNDAY) % DAYS_IN_WEEK);
        }
    }

    /**
     * @param value The value to parse.
     *
     * @return Whether the value represents a valid month.
     */
    private static boolean isValidMonth(int value) {
        return (value >= Calendar.JANUARY) && (value <= Calendar.DECEMBER);
    }

    /**
     * @param target The value to parse.
     *
     * @return Whether the value represents a valid day of the month.
     */
    private boolean isValidDayOfMonth(int target) {
        // Depends on mDaysInMonth, so it tracks the last setMonthParams call.
        return target >= 1 && target <= mDaysInMonth;
    }

    private static boolean isValidDayOfWeek(int day) {
        return day >= Calendar.SUNDAY && day <= Calendar.SATURDAY;
    }

    private boolean isDayEnabled(int day) {
        return day >= mEnabledDayStart && day <= mEnabledDayEnd;
    }

    @Override
    public boolean dispatchHoverEvent(MotionEvent event) {
        // The helper sees hover first so hovering over a day moves accessibility focus to that
        // day's node.
        return mTouchHelper.dispatchHoverEvent(event) || super.dispatchHoverEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if (gainFocus) {
            // offset is the number of blank cells before day 1; each case below picks a day on the
            // edge the focus entered from.
            final int offset = findDayOffset();

            switch (direction) {
                case FOCUS_LEFT: {
                    // Last day of the closest row.
                    final int week = findClosestRow(previouslyFocusedRect) + 1;
                    // Last day of the row: with offset 3 and row 1, week is 2 and the day is
                    // 14-3=11, the cell at index 13; min caps the last, partial row at the month's
                    // end.
                    mHighlightedDay = Math.min(mDaysInMonth, week * DAYS_IN_WEEK - offset);
                    break;
                }
                case FOCUS_UP: {
                    // Closest column in the last row.
                    final int col = findClosestColumn(previouslyFocusedRect);
                    // (offset+days)/7*7 is the first cell index of the last row; with offset 3, 30
                    // days and column 2 this gives 2-3+28+1=28, and column 6 gives 32, past the
                    // month, so one row up, 25.
                    int total = col - offset + (offset + mDaysInMonth) / 7 * 7 + 1;
                    mHighlightedDay = (total > mDaysInMonth) ? total - 7 : total;
                    break;
                }
                case FOCUS_RIGHT: {
                    // First day of the closest row.
                    final int week = findClosestRow(previouslyFocusedRect);
                    // First day of the row: row 0 always starts at day 1; row 2 with offset 3
                    // gives 1+14-3=12, the cell at index 14.
                    mHighlightedDay = (week == 0) ? 1 : 1 + (week * DAYS_IN_WEEK - offset);
                    break;
                }
                case FOCUS_DOWN: {
                    // Closest column in the first row.
                    final int col = findClosestColumn(previouslyFocusedRect);
                    // A column left of day 1 in the first row is blank, so the same column one row
                    // down is used: offset 3 and column 1 give -1, then 6.
                    int total = col - offset + 1;
                    mHighlightedDay = (total < 1) ? total + DAYS_IN_WEEK : total;
                    break;
                }
            }

            // Directions not handled above (e.g. forward or backward) keep the old value, and this
            // fills in a day if none is highlighted.
            ensureFocusedDay();
            invalidate();
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    private int findClosestRow(Rect previouslyFocusedRect) {
        // Without a source rectangle the middle row, 3, is used.
        if (previouslyFocusedRect == null) {
            return MAX_WEEKS_IN_MONTH / 2;
        }

        final int rectY = previouslyFocusedRect.centerY();
        final int dividedY;
        final TextPaint textPaint = mDayPaint;
        final int gapY = mMonthHeight + mDayOfWeekHeight + mDayHeight / 2;
        final float textDrawY = (textPaint.ascent() + textPaint.descent()) / 2;
        // Removes the header, half a row and the text's vertical centering from the rectangle's
        // center so that dividing by the row height rounds to a row index.
        int allY = (int) (rectY - (gapY - textDrawY));
        float dividedFloatY = (float) allY / (float) mDayHeight;
        dividedY = Math.round(dividedFloatY);

        final int cells = findDayOffset() + mDaysInMonth;
        // Index of the last used row: 3 blank cells plus 30 days give 33 cells, 33/7=4 with a
        // remainder, so rows 0..4; exactly 35 cells also give 4.
        final int numWeeks = cells / DAYS_IN_WEEK - ((cells % DAYS_IN_WEEK == 0) ? 1 : 0);
        return COUIPickerMathUtils.constrain(dividedY, 0, numWeeks);
    }

    private int findClosestColumn(Rect previouslyFocusedRect) {
        if (previouslyFocusedRect == null) {
            // Without a source rectangle the middle column, 3, is used.
            return DAYS_IN_WEEK / 2;
        }

        final int rectX = previouslyFocusedRect.centerX() - getPaddingLeft();

        // Before the first layout mCellWidth is 0, and the middle column avoids dividing by it.
        if (mCellWidth == 0) {
            return DAYS_IN_WEEK / 2;
        }

        final int dividedX = rectX / mCellWidth;
        final int numDays = DAYS_IN_WEEK;
        final int pickedColumn = COUIPickerMathUtils.constrain(dividedX, 0, numDays - 1);
        final boolean isLayoutRtl = COUIPickerViewUtils.isLayoutRtl(this);

        // Mirrored in right-to-left layout so the result is a logical column, the same numbering
        // findDayOffset and the key handling use.
        return isLayoutRtl ? DAYS_IN_WEEK - pickedColumn - 1 : pickedColumn;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (event.hasNoModifiers()) {
                    // In right-to-left layout the left arrow moves to the next day, so the
                    // direction passed depends on the layout.
                    handled = moveOneDay(COUIPickerViewUtils.isLayoutRtl(this));
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (event.hasNoModifiers()) {
                    handled = moveOneDay(!COUIPickerViewUtils.isLayoutRtl(this));
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (event.hasNoModifiers()) {
                    ensureFocusedDay();
                    // Moves up only when a day exists one week earlier, i.e. the day is above 7.
                    if (mHighlightedDay > DAYS_IN_WEEK) {
                        mHighlightedDay -= DAYS_IN_WEEK;
                        handled = true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (event.hasNoModifiers()) {
                    ensureFocusedDay();
                    // Moves down only when day+7 stays in the month; with 30 days, 23 moves to 30
                    // but 24 stays.
                    if (mHighlightedDay <= (mDaysInMonth - DAYS_IN_WEEK)) {
                        mHighlightedDay += DAYS_IN_WEEK;
                        handled = true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_TAB:
                int direction = 0;
                if (event.hasNoModifiers()) {
                    direction = FOCUS_FORWARD;
                } else if (event.hasModifiers(KeyEvent.META_SHIFT_ON)) {
                    direction = FOCUS_BACKWARD;
                }
                if (direction != 0) {
                    // Focus occurs in a sequence of views. If tab (or shift-tab) is
                    // pressed,
                    // we want to move focus to next (or previous) element in the
                    // sequence.
                    ViewParent p = getParent();
                    View v = this;
                    do {
                        v = v.focusSearch(direction);
                    } while (v != null && v != this && v.getParent() == p);
                    if (v != null) {
                        v.requestFocus();
                        return true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Enter or D-pad center clicks the highlighted day, whatever its value other than
                // -1, and consumes the key.
                if (mHighlightedDay != -1) {
                    onDayClicked(mHighlightedDay);
                    return true;
                }
        }

        // Only the arrow cases set handled, and the moved highlight needs a redraw.
        if (handled) {
            invalidate();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Column (0..6) right after the month's last day, from how many of the 42 cells remain after
     * it; 30 days starting in column 3 (start 4) leave 9, 9-14 gives 5, and the last day sits in
     * column 4.
     */
    private int findEndDayOffset() {
        int offset = MAX_WEEKS_IN_MONTH * DAYS_IN_WEEK - (getDaysInMonth(mMonth, mYear) + mDayOfWeekStart - 1);
        if (offset > 7) {
            offset -= DAYS_IN_WEEK * 2;
            return Math.abs(offset);
        } else {
            // With 7 or fewer cells left the month reaches the last row; 7 left gives column 0
            // because the fifth row is full, and 6 left gives 1.
            return Math.abs(offset - DAYS_IN_WEEK);
        }
    }

    /**
     * Day shown with the highlight circle and moved by the keys; -1 means none, and touch may
     * store values outside 1..mDaysInMonth.
     */
    private int mHighlightedDay = -1;

    /**
     * Last highlighted day, restored by ensureFocusedDay when focus or keys return.
     */
    private int mPreviouslyHighlightedDay = -1;

    private boolean isFirstDayOfWeek(int day) {
        // day+offset-1 is the cell index, so a multiple of 7 means column 0.
        int offset = day + findDayOffset() - 1;
        return offset % DAYS_IN_WEEK == 0;
    }

    private boolean isLastDayOfWeek(int day) {
        // The cell index plus one is a multiple of 7 only in column 6.
        int offset = day + findDayOffset();
        return offset % DAYS_IN_WEEK == 0;
    }

    private int findDayOffset() {
        // Blank cells before day 1, 0..6: a month starting Wednesday (4) gives 2 with weeks from
        // Monday (2) and -3+7=4 with weeks from Saturday (7).
        final int offset = mDayOfWeekStart - mWeekStart;
        if (mDayOfWeekStart < mWeekStart) {
            return offset + DAYS_IN_WEEK;
        }
        return offset;
    }

    /**
     * True while a finger is down, so onFocusChange does not clear the highlight during a touch.
     */
    private boolean mIsTouchHighlighted = false;

    /**
     * Virtual view ids equal day numbers 1..mDaysInMonth; the greyed neighbour-month days get no
     * nodes.
     */
    private class MonthViewTouchHelper extends ExploreByTouchHelper {
        private static final String DATE_FORMAT = "dd MMMM yyyy";
        private final Rect mTempRect = new Rect();
        /**
         * Reused for each spoken description; only year, month and day are set on it.
         */
        private final Calendar mTempCalendar = Calendar.getInstance();

        public MonthViewTouchHelper(View host) {
            super(host);
        }

        @Override
        protected void getVisibleVirtualViews(List<Integer> virtualViewIds) {
            for (int day = 1; day <= mDaysInMonth; day++) {
                virtualViewIds.add(day);
            }
        }

        @Override
        protected boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
            // Only clicks are handled; other actions return false.
            switch (action) {
                case AccessibilityNodeInfo.ACTION_CLICK:
                    return onDayClicked(virtualViewId);
            }
            return false;
        }

        @Override
        protected void onPopulateNodeForVirtualView(int virtualViewId, androidx.core.view.accessibility.AccessibilityNodeInfoCompat node) {
            // Ids outside the month get an empty, invisible node instead of bounds.
            if (!getBoundsForDay(virtualViewId, mTempRect)) {
                mTempRect.setEmpty();
                node.setContentDescription("");
                node.setBoundsInParent(mTempRect);
                node.setVisibleToUser(false);
                return;
            }

            node.setText(getDayText(virtualViewId));
            node.setContentDescription(getDayDescription(virtualViewId));

            node.setBoundsInParent(mTempRect);

            // Disabled days stay in the tree but offer no click action.
            final boolean enabled = isDayEnabled(virtualViewId);
            if (enabled) {
                node.addAction(AccessibilityNodeInfo.ACTION_CLICK);
            }

            node.setEnabled(enabled);

            // Only the selected day is marked checked.
            if (virtualViewId == mActivatedDay) {
                node.setChecked(true);
            }
        }

        @Override
        protected void onPopulateEventForVirtualView(int virtualViewId, AccessibilityEvent event) {
            final CharSequence dayDescription = getDayDescription(virtualViewId);
            event.setContentDescription(dayDescription);
        }

        /**
         * Returns text contribute to the node within its parent.
         */
        private CharSequence getDayText(int virtualViewId) {
            if (isValidDayOfMonth(virtualViewId)) {
                return mDayFormatter.format(virtualViewId);
            }
            return null;
        }

        /**
         * Returns text to speak when the node receives accessibility focus.
         */
        private CharSequence getDayDescription(int day) {
            if (isValidDayOfMonth(day)) {
                // Builds the full date so the description speaks day, month name and year.
                mTempCalendar.set(mYear, mMonth, day);
                return DateFormat.format(DATE_FORMAT, mTempCalendar.getTimeInMillis());
            }
            return "";
        }

        @Override
        protected int getVirtualViewAt(float x, float y) {
            // Rounds to the nearest pixel; blank cells, header and neighbour-month cells fall
            // outside 1..mDaysInMonth and map to Integer.MIN_VALUE, the helper's invalid id.
            final int day = getDayAtLocation((int) (x + 0.5f), (int) (y + 0.5f));
            if (isValidDayOfMonth(day)) {
                return day;
            }
            return Integer.MIN_VALUE;
        }
    }

    /**
     * Fills outBounds with the day's cell in view coordinates and returns true, or returns false
     * for ids outside the month and leaves outBounds unchanged.
     */
    public boolean getBoundsForDay(int id, Rect outBounds) {
        if (!isValidDayOfMonth(id)) {
            return false;
        }

        // With offset 3, day 10 is index 12: column 5, row 1.
        final int index = id - 1 + findDayOffset();
        final int column = index % DAYS_IN_WEEK;
        final int row = index / DAYS_IN_WEEK;
        final int cellWidth = mCellWidth;
        final int cellHeight = mDayHeight;
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        int left;
        // Right-to-left layout counts columns from the right padding edge, so column 0 is the
        // rightmost cell.
        if (COUIPickerViewUtils.isLayoutRtl(this)) {
            left = getWidth() - paddingRight - (column + 1) * cellWidth;
        } else {
            left = paddingLeft + column * cellWidth;
        }
        // Rows start below the month and weekday rows, the same origin drawDays uses.
        int top = getPaddingTop() + mMonthHeight + mDayOfWeekHeight + row * cellHeight;

        outBounds.set(left, top, (left + cellWidth), top + cellHeight);

        return true;
    }

    /**
     * Calculates and returns the day of the month targeted by the
     * specified position. Positions in the grid before the first day
     * give zero or negative values.
     *
     * @param x The x position of the touch event.
     * @param y The y position of the touch event.
     *
     * @return The day of the month, or {@code -100} if the position is
     * outside the day grid.
     */
    private int getDayAtLocation(int x, int y) {
        // Returns -100 for any point outside the padded grid, left or right.
        final int paddedX = x - getPaddingLeft();
        if (paddedX < 0 || paddedX >= mPaddedWidth) {
            return -100;
        }

        final int headerHeight = mMonthHeight + mDayOfWeekHeight;
        final int paddedY = y - getPaddingTop();
        // Points in the header rows or below the grid are also -100.
        if (paddedY < headerHeight || paddedY >= mPaddedHeight) {
            return -100;
        }

        // The position within the week.
        int paddedPos;
        if (COUIPickerViewUtils.isLayoutRtl(this)) {
            // Right-to-left layout measures from the right edge so column 0 is still the week's
            // first day.
            paddedPos = mPaddedWidth - paddedX;
        } else {
            paddedPos = paddedX;
        }

        final int yDay = (paddedY - headerHeight) / mDayHeight;
        // Column from the share of the width: width 700 and position 250 give 250*7/700=2, day 3
        // of the grid; row 1 adds 7, giving 10, and offset 3 turns it into day 7.
        final int day = (1 + ((paddedPos * DAYS_IN_WEEK) / mPaddedWidth)) + (yDay * DAYS_IN_WEEK);

        // Leading blank cells give 0 or less and trailing cells give more than mDaysInMonth;
        // onDayClicked maps both into the neighbouring months.
        return day - findDayOffset();
    }

    @Override
    public PointerIcon onResolvePointerIcon(MotionEvent event, int pointerIndex) {
        if (!isEnabled()) {
            return null;
        }
        final float x = event.getX() + 0.5f;
        final float y = event.getY() + 0.5f;
        final int dayForPointer = getDayAtLocation((int) x, (int) y);
        // Any result of 0 or more gets the hand pointer, which includes day 0 and the trailing
        // next-month cells; -100 and negative leading cells do not.
        if (dayForPointer >= 0) {
            return PointerIcon.getSystemIcon(getContext(), PointerIcon.TYPE_HAND);
        }
        return super.onResolvePointerIcon(event, pointerIndex);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float eventX = event.getX() + 0.5f;
        final float eventY = event.getY() + 0.5f;
        final int touchedItem = getDayAtLocation((int) eventX, (int) eventY);
        final int actionMasked = event.getAction();
        switch (actionMasked) {
            case MotionEvent.ACTION_CANCEL:
                // Cancel clears the touch highlight without clicking.
                mHighlightedDay = -1;
                mIsTouchHighlighted = false;
                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mIsTouchHighlighted = true;
                // Redraws only when the finger enters another cell; the cell is also saved so
                // keyboard navigation can resume from it.
                if (mHighlightedDay != touchedItem) {
                    mHighlightedDay = touchedItem;
                    mPreviouslyHighlightedDay = touchedItem;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting over any grid cell clicks it, including greyed neighbour-month cells.
                if (touchedItem != -100) {
                    onDayClicked(touchedItem);
                }
                mHighlightedDay = -1;
                mIsTouchHighlighted = false;
                invalidate();
                break;
        }

        // Returns false only for a down outside the grid, so this view does not receive the rest
        // of that gesture.
        return actionMasked != MotionEvent.ACTION_DOWN || touchedItem != -100;
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        // Requests a new layout pass when the layout direction changes.
        requestLayout();
    }

    private boolean onDayClicked(int day) {
        if (mOnDayClickListener != null) {
            final Calendar date = Calendar.getInstance();
            // Days before the 1st count back from the previous month's end: in March 2024, day 0
            // is 29 February and day -1 is 28 February; January wraps to December of the year
            // before.
            if (day <= 0) {
                if (mMonth > 0) {
                    date.set(mYear, mMonth - 1, getDaysInMonth(mMonth - 1, mYear) + day);
                } else {
                    date.set(mYear - 1, 11, getDaysInMonth(11, mYear - 1) + day);
                }
            } else if (day > getDaysInMonth(mMonth, mYear)) {
                if (mMonth < 11) {
                    date.set(mYear, mMonth + 1, day - getDaysInMonth(mMonth, mYear));
                } else {
                    date.set(mYear + 1, 0, day - getDaysInMonth(mMonth, mYear));
                }
            } else {
                date.set(mYear, mMonth, day);
            }
            // Dates with years outside 1901..2049 return false without calling the listener or
            // sending the accessibility event.
            if (date.get(Calendar.YEAR) > 1900 && date.get(Calendar.YEAR) <= 2049) {
                mOnDayClickListener.onDayClick(this, date);
            } else {
                return false;
            }
        }

        // The click event goes out even without a listener, keyed by the day's virtual view id.
        mTouchHelper.sendEventForVirtualView(day, AccessibilityEvent.TYPE_VIEW_CLICKED);
        return true;
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        mOnDayClickListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        // Drawing works in padded coordinates, and the translate is undone afterwards.
        canvas.translate(paddingLeft, paddingTop);
        drawDaysOfWeek(canvas);
        drawDays(canvas);
        canvas.translate(-paddingLeft, -paddingTop);

    }

    private void drawMonth(Canvas canvas) {
        final float x = mPaddingStart * 2;
        // Subtracting the ascent-plus-descent sum centers the text vertically in the month row.
        final float y = (mMonthHeight - (mMonthPaint.ascent() + mMonthPaint.descent())) / 2.0f;
        canvas.drawText(mMonthYearLabel, x, y, mMonthPaint);
    }

    private void drawDaysOfWeek(Canvas canvas) {
        final TextPaint dayOfWeekPaint = mDayOfWeekPaint;

        final int headerHeight = mMonthHeight;
        final int rowHeight = mDayOfWeekHeight;
        final int cellWidth = mCellWidth;

        // Text is vertically centered within the day of week row.
        final float textDrawY = (dayOfWeekPaint.ascent() + dayOfWeekPaint.descent()) / 2;

        int x;
        final int rowCenter = headerHeight + rowHeight / 2;

        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            // Cell center; right-to-left layout mirrors it across the padded width so label 0 is
            // drawn in the rightmost cell.
            x = i * cellWidth + cellWidth / 2;
            if (COUIPickerViewUtils.isLayoutRtl(this)) {
                x = mPaddedWidth - x;
            }
            canvas.drawText(mDayOfWeekLabels[i], x, rowCenter - textDrawY, dayOfWeekPaint);
        }
    }

    /**
     * Calculate the positions of all days and draw them, including the
     * surrounding days of the previous and next month.
     */
    private void drawDays(Canvas canvas) {
        final TextPaint dayPaint = mDayPaint;

        final int headerHeight = mMonthHeight + mDayOfWeekHeight;
        final int rowHeight = mDayHeight;
        final int colWidth = mCellWidth;

        final float textDrawY = (dayPaint.ascent() + dayPaint.descent()) / 2;
        // y starts at the center of the first day row and moves down one row per completed week in
        // the final loop.
        int y = headerHeight + rowHeight / 2;
        // Weeks not starting on Sunday shift the first weekday while the
        // surrounding months are drawn.
        boolean firstDayAtFirst = (mWeekStart != Calendar.SUNDAY);
        final int unshiftedDayOfWeekStart = mDayOfWeekStart;
        // The shift counts the leading and trailing cells from the week start. Example: a month
        // starting Wednesday (4) with weeks starting Monday becomes 3, giving two leading cells.
        // The field must be restored before findDayOffset is used for the month's own days.
        if (firstDayAtFirst) {
            mDayOfWeekStart = findDayOffset() + 1;
        }
        // Draws mDayOfWeekStart-1 leading days; after a 30-day month and a shifted start of 3, i=1
        // gives 30-3+1+1=29 and i=2 gives 30.
        if (mDayOfWeekStart > 1) {
            for (int i = 1; i <= mDayOfWeekStart - 1; i++) {
                int x = (i - 1) * colWidth + colWidth / 2;
                if (COUIPickerViewUtils.isLayoutRtl(this)) {
                    x = mPaddedWidth - x;
                }
                mDayPaint.setColor(mContext.getColor(R.color.coui_control_id_text_color_disable));
                mDayPaint.setFakeBoldText(false);
                int y1;
                int mMonth1;
                // January's leading days come from December of the previous year.
                if (mMonth == Calendar.JANUARY) {
                    mMonth1 = Calendar.DECEMBER;
                    y1 = mYear - 1;
                } else {
                    mMonth1 = mMonth - 1;
                    y1 = mYear;
                }
                int day = getDaysInMonth(mMonth1, y1) - mDayOfWeekStart + i + 1;
                canvas.drawText(mDayFormatter.format(day), x, y - textDrawY, dayPaint);
            }
        }
        // Trailing cells needed to fill all six rows: 30 days with start 4 leave 42-30-4+1=9.
        int monthEndWeek = MAX_WEEKS_IN_MONTH * DAYS_IN_WEEK - getDaysInMonth(mMonth, mYear) - mDayOfWeekStart + 1;
        // More than 7 trailing cells means the month ends in the fifth row (index 4), where the
        // trailing days begin; otherwise they begin in the sixth.
        int y5 = y + 4 * rowHeight + (monthEndWeek > 7 ? 0 : rowHeight); //35个日期 不显示下一个月 不用高多一行
        int doW5 = findEndDayOffset();
        // Trailing days are numbered 1 upward from findEndDayOffset's column, wrapping to column 0
        // of the next row after column 6.
        for (int i = 1; i <= monthEndWeek; i++) {
            int x5 = doW5 * colWidth + colWidth / 2;
            if (COUIPickerViewUtils.isLayoutRtl(this)) {
                x5 = mPaddedWidth - x5;
            }
            mDayPaint.setColor(mContext.getColor(R.color.coui_control_id_text_color_disable));
            canvas.drawText(mDayFormatter.format(i), x5, y5 - textDrawY, dayPaint);
            doW5 += 1;
            if (doW5 == DAYS_IN_WEEK) {
                y5 = y5 + rowHeight;
                doW5 = 0;
            }
        }
        // Undoes the shift above.
        if (firstDayAtFirst) {
            mDayOfWeekStart = unshiftedDayOfWeekStart;
        }
        // The real offset again places day 1, now that the shift is undone.
        int doW2 = findDayOffset();
        for (int day = 1; day <= mDaysInMonth; day++) {
            int x2 = doW2 * colWidth + colWidth / 2;
            if (COUIPickerViewUtils.isLayoutRtl(this)) {
                x2 = mPaddedWidth - x2;
            }
            final boolean dayEnabled = isDayEnabled(day);
            // State flags for COUIPickerViewUtils.getViewState: 8 enabled,
            // 0x20 activated, 0x10 highlighted.
            int nState = (dayEnabled) ? 8 : 0;

            final boolean dayActivated = mActivatedDay == day;
            final boolean dayHighlighted = mHighlightedDay == day;
            if (dayActivated) {
                nState |= 0x20;
                // The selected day always gets a filled circle, in the alpha-reduced selector
                // paint when it is also highlighted.
                final Paint selectorPaint = dayHighlighted ? mDayHighlightSelectorPaint : mDaySelectorPaint;
                canvas.drawCircle(x2, y, mDaySelectorRadius / 2, selectorPaint);
            } else if (dayHighlighted) {
                nState |= 0x10;
                // An unselected highlighted day gets a highlight circle only when enabled; its
                // text color still uses the highlighted state.
                if (dayEnabled) {
                    canvas.drawCircle(x2, y, mDaySelectorRadius / 2, mDayHighlightPaint);
                }
            }
            boolean isDrawCircle = mToday == day;
            int todayColor = 0;
            int[] stateSet;
            // Today, when not selected, gets a ring: a full circle in the inactive icon color,
            // then a circle 1 dp smaller in a background color drawn with SRC_IN over it, leaving
            // a 1 dp outline.
            if (isDrawCircle && !dayActivated) {
                stateSet = COUIPickerViewUtils.getViewState(nState);
                todayColor = mDayTextColor.getColorForState(stateSet, 0);

                paint = new Paint();
                paint.setColor(getResources().getColor(R.color.coui_control_id_icon_color_inactive));
                canvas.drawCircle(x2, y, mDaySelectorRadius / 2, paint);
                // Narrower than the stored display width picks the popup background color for the
                // inner circle; otherwise the plain background color.
                if (getMeasuredWidth() < mDisplayWidth) {
                    paint.setColor(getResources().getColor(R.color.coui_control_id_bg_color_popup));
                } else {
                    paint.setColor(getResources().getColor(R.color.coui_control_id_bg_color));
                }
                PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
                paint.setXfermode(mode);
                canvas.drawCircle(x2, y, mDaySelectorRadius / 2 - COUIPickerViewUtils.dpToPx(getContext(), 1), paint);
            } else {
                stateSet = COUIPickerViewUtils.getViewState(nState);
                todayColor = mDayTextColor.getColorForState(stateSet, 0);
            }
            // Every day of the month takes its text color from mDayTextColor for its state flags,
            // today included.
            mDayPaint.setColor(todayColor);
            canvas.drawText(mDayFormatter.format(day), x2, y - textDrawY, dayPaint);

            // Moves to the next column, and after column 6 back to column 0 one row down.
            doW2++;
            if (doW2 == DAYS_IN_WEEK) {
                y += rowHeight;
                doW2 = 0;
            }
        }

    }

    public String getMonthYearLabel() {
        return mMonthYearLabel;
    }

    public int getCellWidth() {
        return mCellWidth;
    }

    public int getMonthHeight() {
        return mMonthHeight;
    }

    public int getMonthWidth() {
        return mMonthWidth;
    }

    /**
     * Allocates space for views and calculates the minimum and maximum bounds
     * for this month view.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Six day rows always, so every month gets the same height; resolveSize then applies the
        // parent's constraints.
        final int preferredHeight = mDesiredDayHeight * MAX_WEEKS_IN_MONTH + mDesiredDayOfWeekHeight + mDesiredMonthHeight + getPaddingTop() + getPaddingBottom();
        final int preferredWidth = mDesiredCellWidth * DAYS_IN_WEEK + getPaddingStart() + getPaddingEnd();
        final int resolvedWidth = resolveSize(preferredWidth, widthMeasureSpec);
        final int resolvedHeight = resolveSize(preferredHeight, heightMeasureSpec);
        setMeasuredDimension(resolvedWidth, resolvedHeight);
    }

    /**
     * Computes the cell and row sizes when both padded dimensions changed.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Sizes depend only on the view bounds, so unchanged bounds keep the old values.
        if (!changed) {
            return;
        }

        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        final int paddingRight = getPaddingRight();
        final int paddedWidth = right - left - paddingRight - paddingLeft;
        final int paddedHeight = bottom - top - getPaddingBottom() - paddingTop;
        // Returns without recomputing when either padded dimension equals its stored value or is
        // negative.
        if (paddedWidth == mPaddedWidth || paddedHeight == mPaddedHeight || paddedWidth < 0 || paddedHeight < 0) {
            return;
        }

        mPaddedWidth = paddedWidth;
        mPaddedHeight = paddedHeight;

        // Heights are scaled by the ratio of the laid-out to the measured padded height, e.g. 540
        // of 600 gives 0.9 and a desired day height of 80 becomes 72; widths just split the width
        // by 7.
        final float scaleFactor = (float) paddedHeight / (getMeasuredHeight() - paddingTop - getPaddingBottom());
        final int cellWidth = paddedWidth / DAYS_IN_WEEK;
        // The month row gets no height, so the weekday row starts at the top; drawing, hit testing
        // and bounds all add it, so they stay in step.
        mMonthHeight = 0;
        mMonthWidth = (int) mMonthPaint.measureText(mMonthYearLabel);
        final int dayOfWeekHeight = (int) (mDesiredDayOfWeekHeight * scaleFactor);
        mDayOfWeekHeight = dayOfWeekHeight;

        final int dayHeight = (int) (mDesiredDayHeight * scaleFactor);
        mDayHeight = dayHeight;
        mCellWidth = cellWidth;

        final int halfCell = cellWidth / 2;
        int halfColumn = Math.min(paddingLeft, paddingRight);
        final int halfDaySelectHeight = dayHeight / 2;
        // The day selector always uses the desired radius.
        this.mDaySelectorRadius = mDesiredDaySelectorRadius;

        // Node bounds come from the new cell sizes, so the nodes are rebuilt.
        mTouchHelper.invalidateRoot();
    }

    /**
     * Reports the bounds of the highlighted day, if any, as the focused rectangle.
     *
     * @param mInvalidRect the rectangle which receives the focused bounds
     */
    @Override
    public void getFocusedRect(Rect mInvalidRect) {
        // Reports the highlighted day's cell so focus search from this view starts there; with no
        // day above 0 the whole view is used.
        int day = mHighlightedDay;
        if (day > 0) {
            getBoundsForDay(day, mInvalidRect);
        } else {
            super.getFocusedRect(mInvalidRect);
        }
    }

    /**
     * Interface used to allow the user to handle daySelect events.
     */
    public interface OnDayClickListener {
        void onDayClick(COUIDateSimpleMonthView view, Calendar day);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(String monthYear);
    }

    void setDayHighlightColor(ColorStateList colorList) {
        // 24 is 8 | 0x10, the flags drawDays uses for an enabled, highlighted day, so the paint
        // gets that state's color.
        int[] stateSet = COUIPickerViewUtils.getViewState(24);
        int day = colorList.getColorForState(stateSet, 0);
        mDayHighlightPaint.setColor(day);
        invalidate();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus outside a touch saves the highlight for ensureFocusedDay and hides it.
        if (!hasFocus && !mIsTouchHighlighted) {
            mPreviouslyHighlightedDay = mHighlightedDay;
            mHighlightedDay = -1;
            invalidate();
        }
    }

    private void ensureFocusedDay() {
        // Picks a starting day only when none is highlighted: the last highlighted day first, then
        // the selected day, then the 1st.
        if (mHighlightedDay != -1) {
            return;
        }
        if (mPreviouslyHighlightedDay != -1) {
            mHighlightedDay = mPreviouslyHighlightedDay;
        } else if (mActivatedDay != -1) {
            mHighlightedDay = mActivatedDay;
        } else {
            mHighlightedDay = 1;
        }

    }

    /**
     * Moves the highlight within its row only; returns false at either row edge or the month's
     * bounds, so the caller can pass the key on.
     */
    private boolean moveOneDay(boolean moveRight) {
        ensureFocusedDay();
        final boolean moved;
        if (moveRight) {
            // With offset 3, day 4 is the last cell of row 0 (4+3=7), so moving right from it
            // fails.
            moved = !isLastDayOfWeek(mHighlightedDay) && mHighlightedDay < mDaysInMonth;
            if (moved){
                mHighlightedDay++;
            }
        } else {
            moved = !isFirstDayOfWeek(mHighlightedDay) && mHighlightedDay > 1;
            if (moved) {
                mHighlightedDay--;
            }
        }
        return moved;
    }

    /**
     * Applies the specified text appearance resource to the day of week labels.
     *
     * @param resId the resource identifier of the desired text appearance
     */
    public void setDayOfWeekTextAppearance(int resId) {
        applyTextAppearance(mDayOfWeekPaint, resId);
        invalidate();
    }

    void setDayOfWeekTextColor(ColorStateList colorList) {
        final int enabledColor = colorList.getColorForState(ENABLED_STATE_SET, 0);
        mDayOfWeekPaint.setColor(enabledColor);
        invalidate();
    }

    /**
     * Applies the specified text appearance resource to day numbers.
     *
     * @param resId the resource identifier of the desired text appearance
     */
    public void setDayTextAppearance(int resId) {
        final ColorStateList textColor = applyTextAppearance(mDayPaint, resId);
        // An appearance without a color keeps the previous day color list.
        if (textColor != null) {
            mDayTextColor = textColor;
        }
        invalidate();
    }

    void setDayTextColor(ColorStateList dayTextColor) {
        mDayTextColor = dayTextColor;
        invalidate();
    }

    void setDaySelectorColor(int color) {
        mDaySelectorPaint.setColor(color);
        mDayHighlightSelectorPaint.setColor(color);
        // The alpha is set after the color because setColor replaces the alpha too.
        mDayHighlightSelectorPaint.setAlpha(SELECTED_HIGHLIGHT_ALPHA);
        invalidate();
    }

    /**
     * @param monthTextAppearanceResId the text appearance for the month label
     */
    public void setMonthTextAppearance(int monthTextAppearanceResId) {
        applyTextAppearance(mMonthPaint, monthTextAppearanceResId);
        // The resulting color becomes the base that setMonthTextAlpha scales.
        mInitColor = mMonthPaint.getColor();
        invalidate();
    }

    /**
     * @param alpha set DayView Month text alpha
     */
    public void setMonthTextAlpha(int alpha) {
        // Scales the alpha of mInitColor by alpha/255 and gives the paint that color; the hex
        // handling expects eight hex digits, as for colors whose alpha is 0x10 or more.
        int color = mInitColor;
        if (Integer.toHexString(color).length() <= 2) {
            return;
        }
        String alphaString = Integer.toHexString(color).substring(0, 2);
        int alphaInt = new BigInteger(alphaString, 16).intValue();
        // With base 0xFF336699 and alpha 128, 128*255/255=128 becomes "80", giving "80336699".
        int resultAlphaInt = alpha * alphaInt / 255;
        String resultAlpha = Integer.toHexString(resultAlphaInt);
        String resultString = resultAlpha + Integer.toHexString(color).substring(2);
        // intValue keeps the low 32 bits, so colors above Integer.MAX_VALUE come back as the usual
        // negative ARGB int.
        int resultInt = new BigInteger(resultString, 16).intValue();
        ColorStateList colorStateList = new ColorStateList(new int[][]{{android.R.attr.state_enabled}, new int[]{}},
                new int[]{resultInt, color});
        // The enabled state picks the scaled color from the list, and that color goes to the
        // paint.
        int resultColor = colorStateList.getColorForState(ENABLED_STATE_SET, 0);
        mMonthPaint.setColor(resultColor);
        invalidate();
    }

}
