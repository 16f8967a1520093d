/*
 * Shows one image with a small clear button layered in a top corner, and reports clicks on that
 * button to a registered listener. The constructor reads the corner from a styled attribute, then
 * builds both children in code: a BezelImageView filling the item with a rounded black
 * GradientDrawable as its mask, and an ImageButton aligned to that corner. Later setters change
 * the button's size, margins and icon, the mask's corner radius and the shown image. Measurement
 * takes the parent's exact size where given and 200px otherwise.
 */
package net.ixlalor.forums.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.ixlalor.forums.R;

/**
 * 带清除按钮的图片item控件
 */
public class ImageItem extends RelativeLayout {

    // 清除按钮位置
    public enum ClearBtnPosition {

        // 左上位置
        TOP_LEFT,

        // 右上位置
        TOP_RIGHT
    }

    /**
     * 清除事件监听器
     */
    public interface OnClearListener {

        /**
         * 清除事件处理函数
         */
        void onClear();
    }

    /**
     * Used to create the child views and to supply resources when a bitmap is wrapped.
     */
    private Context context;

    /**
     * Created once in initViews; setImageCornerRadius changes its mask.
     */
    private BezelImageView mainImage;

    private ImageButton clearButton;

    /**
     * Null means clear clicks are ignored.
     */
    private OnClearListener clearListener;

    // 清除按钮位置，默认是右上角
    private int clearButtonPosition;

    /**
     * 构造函数
     *
     * @param context 上下文对象
     */
    public ImageItem(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context 上下文对象
     * @param attrs   属性集
     */
    public ImageItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     *
     * @param context 上下文对象
     * @param attrs   属性集
     * @param defStyle style值
     */
    public ImageItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.ImageItem);
        // Index 0 of the ImageItem styleable is compared against the enum ordinals, with TOP_RIGHT
        // as the default when the attribute is absent; it must be read before initViews, which
        // places the button from it.
        clearButtonPosition = attributes.getInt(0, ClearBtnPosition.TOP_RIGHT.ordinal());
        // The array must be recycled after reading, or it is not returned to the system's pool.
        attributes.recycle();

        initViews();
    }

    /**
     * 测量结果尺寸
     *
     * @param measureSpec 测量值
     * @param defaultSize 默认尺寸
     * @return 结果尺寸
     */
    private int measureDimension(int measureSpec, int defaultSize) {
        // Only EXACTLY uses the parent's size; AT_MOST and UNSPECIFIED both give defaultSize. For
        // example, AT_MOST 150 with a default of 200 yields 200.
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        return result;
    }

    /**
     * 初始化控件
     */
    private void initViews() {

        mainImage = new BezelImageView(context);
        mainImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

        GradientDrawable maskDrawable = new GradientDrawable();
        maskDrawable.setShape(GradientDrawable.RECTANGLE);
        // The radius is 8 raw pixels; setImageCornerRadius later changes this same drawable.
        maskDrawable.setCornerRadius(8.0f);
        maskDrawable.setColor(Color.BLACK);
        mainImage.setMaskDrawable(maskDrawable);

        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(mainImage, params);

        clearButton = new ImageButton(context);

        // The button is 30x30 raw pixels with a 10px top margin, none of it scaled by density.
        params = new LayoutParams(30, 30);
        params.topMargin = 10;

        // A value matching neither ordinal adds no alignment rules and no side margin, leaving the
        // button at RelativeLayout's default position with only the top margin.
        if (clearButtonPosition == ClearBtnPosition.TOP_LEFT.ordinal()) {
            params.addRule(ALIGN_PARENT_TOP);
            params.addRule(ALIGN_PARENT_LEFT);
            params.leftMargin = 10;
        } else if (clearButtonPosition == ClearBtnPosition.TOP_RIGHT.ordinal()){
            params.addRule(ALIGN_PARENT_TOP);
            params.addRule(ALIGN_PARENT_RIGHT);
            params.rightMargin = 10;
        }

        // Added after the image, so it draws above it.
        this.addView(clearButton, params);

        // 设置清除按钮点击监听器
        clearButton.setOnClickListener(this::onClearButtonClicked);
    }

    /**
     * 清除按钮点击事件处理函数
     *
     * @param view 清除按钮对象
     */
    private void onClearButtonClicked(View view) {
        if (clearListener != null) {
            clearListener.onClear();
        }
    }

    /**
     * 设置清除按钮外边界
     *
     * @param marginX X轴水平的外边界
     * @param marginY Y轴垂直的外边界
     */
    public void setClearButtonMargins(int marginX, int marginY) {
        // Every button setter returns early when the button is missing.
        if (clearButton == null) {
            return;
        }

        // Either argument at or below zero discards both, so a margin cannot be set to zero here.
        if (marginX <= 0 || marginY <= 0) {
            return;
        }

        // The cast holds because the button was added with RelativeLayout.LayoutParams, a
        // MarginLayoutParams subclass; the side margin follows the corner, left for TOP_LEFT and
        // right for TOP_RIGHT.
        MarginLayoutParams params = (MarginLayoutParams) clearButton.getLayoutParams();
        params.topMargin = marginY;
        if (clearButtonPosition == ClearBtnPosition.TOP_LEFT.ordinal()) {
            params.leftMargin = marginX;
        } else if (clearButtonPosition == ClearBtnPosition.TOP_RIGHT.ordinal()) {
            params.rightMargin = marginX;
        }
        // Setting the params again requests a new layout, so the change becomes visible.
        clearButton.setLayoutParams(params);
    }

    /**
     * 设置清除按钮大小
     *
     * @param width  按钮宽度
     * @param height 按钮高度
     */
    public void setClearButtonSize(int width , int height){

        if (clearButton == null) {
            return;
        }

        // As with the margins, any non-positive dimension discards the whole call.
        if (width <= 0 || height <= 0) {
            return;
        }

        MarginLayoutParams params = (MarginLayoutParams) clearButton.getLayoutParams();

        params.width = width;
        params.height = height;

        clearButton.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the children against the incoming specs before this view's own size is
        // replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureDimension(widthMeasureSpec, 200);
        int height = measureDimension(heightMeasureSpec, 200);

        setMeasuredDimension(width, height);
    }

    /**
     * 设置清除按钮的资源
     *
     * @param drawable drawable对象
     */
    public void setClearBtnIcon(Drawable drawable) {
        if (clearButton != null && drawable != null) {
            // Sets the button's background, not its image source, so the icon fills the whole
            // button area.
            clearButton.setBackgroundDrawable(drawable);
        }
    }

    /**
     * 设置清除按钮的资源
     *
     * @param resId 清除按钮的资源id
     */
    public void setClearBtnIcon(int resId) {
        if (clearButton != null) {
            clearButton.setBackgroundResource(resId);
        }
    }

    /**
     * 设置清除按钮的资源
     *
     * @param bitmap bitmap对象
     */
    public void setClearBtnIcon(Bitmap bitmap) {
        if (clearButton != null && bitmap != null) {
            // Passing resources gives the wrapped bitmap the screen's density.
            Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            setClearBtnIcon(drawable);
        }
    }

    /**
     * 设置图片圆角化
     *
     * @param cornerRadius 圆角
     */
    public void setImageCornerRadius(float cornerRadius){

        // Zero or negative radii are ignored, and only a GradientDrawable mask can take a new
        // radius.
        if (mainImage != null && cornerRadius > 0) {
            Drawable drawable = mainImage.getMaskDrawable();
            if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setCornerRadius(cornerRadius);
            }
        }

    }

    /**
     * 设置主图片的伸缩方式
     *
     * @param scaleType 图片伸缩方式
     */
    public void setImageScaleType(ImageView.ScaleType scaleType){

        if (mainImage != null && scaleType != null) {
            mainImage.setScaleType(scaleType);
        }
    }

    /**
     * 设置所展示的图片资源
     *
     * @param drawable drawable对象
     */
    public void setMainImage(Drawable drawable) {
        if (mainImage != null && drawable != null) {
            mainImage.setImageDrawable(drawable);
        }
    }

    /**
     * 设置所展示的图片资源
     *
     * @param resId 图片的资源id
     */
    public void setMainImage(int resId) {
        if (mainImage != null) {
            mainImage.setImageResource(resId);
        }
    }

    /**
     * 设置所展示的图片资源
     *
     * @param bitmap bitmap对象
     */
    public void setMainImage(Bitmap bitmap) {
        if (mainImage != null && bitmap != null) {
            mainImage.setImageBitmap(bitmap);
        }
    }

    /**
     * 设置清除事件监听器
     *
     * @param listener 清除监听器对象
     */
    public void setOnClearListener(OnClearListener listener) {
        // Replaces any earlier listener; null turns off the callback.
        clearListener = listener;
    }
}
