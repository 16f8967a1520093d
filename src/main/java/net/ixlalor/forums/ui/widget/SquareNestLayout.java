/*
 * Shows up to four image thumbnails in one row, and puts a count of the remaining images over the
 * fourth. setImageUrls fixes the number of child views, adding or removing ImageViews and the
 * count label, then starts a Glide load into each thumbnail. onMeasure divides the width into four
 * equal slots with three gaps and takes the height from a dimension resource. onLayout places the
 * thumbnails left to right and puts the count label on the same rectangle as the last thumbnail.
 * Because the thumbnails are added before the label, the label is drawn on top.
 */
package net.ixlalor.forums.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

import net.ixlalor.forums.R;
import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.ui.GifRequestListener;
import net.ixlalor.forums.util.ImageUrlUtil;

public class SquareNestLayout extends ViewGroup {

    /**
     * Gap in pixels between neighbouring thumbnails, read once from the styleable; it defaults to
     * 0.
     */
    private int thumbnailSpacing;
    private int thumbnailWidth;
    private int thumbnailHeight;

    /**
     * ImageViews currently attached, in display order. Its size always matches the thumbnail
     * children.
     */
    private List<ImageView> thumbnails = new ArrayList<>();

    /**
     * Present only while there are more than four images; null otherwise.
     */
    private TextView hiddenCountView;

    public SquareNestLayout(Context context) {
        this(context, null);
    }

    public SquareNestLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareNestLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SquareNestLayout, defStyle, 0);

        // first attribute of the styleable: spacing between thumbnails
        thumbnailSpacing = a.getDimensionPixelOffset(0, 0);

        // The TypedArray is recycled right after reading and must not be used afterwards.
        a.recycle();
    }


    /**
     * Grows or shrinks the thumbnail views to count. For example, going from 4 to 2 detaches and
     * forgets indices 2 and 3, and going from 2 to 4 inflates two more at the end. Existing views
     * are reused, so a view that stays keeps its old image until a new load replaces it.
     */
    private void setThumbnailCount(int count) {
        int current = thumbnails.size();
        if (count > current) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < count - current; i++) {
                ImageView newView = (ImageView) inflater.inflate(R.layout.thumbnail_square_image, this, false);
                addView(newView);
                thumbnails.add(newView);
            }
        } else if (count < current) {
            List<ImageView> redundant = thumbnails.subList(count, thumbnails.size());
            for (ImageView view : redundant) {
                removeView(view);
            }
            thumbnails.removeAll(redundant);
        }
    }

    private void updateHiddenCount(int count) {
        if (null != hiddenCountView) {
            hiddenCountView.setText(getResources().getString(R.string.thumbnail_hidden_count, count));
        }
    }

    /**
     * The count is capped at four views. For example, 7 images give four thumbnails and a label
     * that reports 3.
     */
    private void updateThumbnails(int displayCount) {
        int shouldDisplay = displayCount;
        if (displayCount > 4) {
            shouldDisplay = 4;
        }

        setThumbnailCount(shouldDisplay);

        if (displayCount > 4) {
            // The label is rebuilt when it is missing or is not the fifth child. That keeps it
            // right after the four thumbnails, so it draws over them.
            if (null == hiddenCountView || indexOfChild(hiddenCountView) != 4) {

                if (null != hiddenCountView) {
                    removeView(hiddenCountView);
                }

                hiddenCountView = (TextView)
                        LayoutInflater.from(getContext()).inflate(R.layout.thumbnail_square_hidden_count, this, false);

                hiddenCountView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                hiddenCountView.setBackground(new RoundRectDrawable(
                        getResources().getColorStateList(R.color.image_shield_color, null),
                        getContext().getResources().getDimensionPixelOffset(R.dimen.list_imageview_radius)));

                // Lets the view clip its content to the outline that its background provides.
                hiddenCountView.setClipToOutline(true);

                addView(hiddenCountView);
            }
            updateHiddenCount(displayCount - 4);
        } else {
            // At four images or fewer, the label is detached and the field is cleared, so a later
            // overflow inflates a new one.
            if (null != hiddenCountView) {
                removeView(hiddenCountView);
                hiddenCountView = null;
            }
        }
    }

    /**
     * Both dimensions are EXACTLY, so every child, the label included, gets one thumbnail slot.
     */
    private void measureChild(View child) {
        child.measure(
                MeasureSpec.makeMeasureSpec(this.thumbnailWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(this.thumbnailHeight, MeasureSpec.EXACTLY));
    }

    private void measureChildren() {
        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child);
            }
        }
    }

    /**
     * A null list changes nothing. An empty list removes every thumbnail and the label.
     */
    public void setImageUrls(List<String> urls) {
        if (null == urls) return;

        updateThumbnails(urls.size());

        int size = urls.size();
        int viewCount = thumbnails.size();
        for (int i = 0; i < size; i++) {
            // Only the first four URLs get a view; any later ones are counted only by the label.
            if (i < viewCount) {
                String url = urls.get(i);
                // Each URL goes through ImageUrlUtil.addWidthParam with 300 before loading, and
                // the request uses the shared loading options and a GIF listener.
                RequestBuilder<Drawable> builder = Glide.with(thumbnails.get(i))
                        .load(ImageUrlUtil.addWidthParam(url, 300))
                        .apply(Constants.OPTION_LOADING_IMAGE);
                builder.listener(new GifRequestListener());
                builder.into(thumbnails.get(i));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int thumbnailCount = this.thumbnails.size();

        for (int i = 0; i < thumbnailCount; i++) {
            View v = thumbnails.get(i);
            // Thumbnails are placed left to right. For example, width 100 and spacing 8 give x =
            // 0, 108, 216, 324 past the left padding.
            int left = getPaddingLeft() + (thumbnailWidth + thumbnailSpacing) * i;

            if (v.getVisibility() != GONE) {
                v.layout(left, getPaddingTop(), left + thumbnailWidth, getPaddingTop() + thumbnailHeight);
            }

            // The label takes the rectangle of the last thumbnail, which is the fourth whenever
            // the label exists.
            if (i == thumbnailCount - 1 && null != hiddenCountView) {
                hiddenCountView.layout(left, getPaddingTop(), left + thumbnailWidth, getPaddingTop() + thumbnailHeight);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingWidth = getPaddingLeft() + getPaddingRight();
        int paddingHeight = getPaddingTop() + getPaddingBottom();

        int availableWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Four equal slots share the width left after padding and three gaps. For example, width
        // 1000, padding 16 + 16 and spacing 8 give (1000 - 32 - 24) / 4 = 236.
        this.thumbnailWidth = (availableWidth - paddingWidth - this.thumbnailSpacing*3) / 4;

        // The height comes from a resource and does not depend on the slot width, so thumbnails
        // are not forced square.
        thumbnailHeight = getResources().getDimensionPixelOffset(R.dimen.list_thumbnails_height);

        int childHeightSize = thumbnailHeight;

        int measureHeight = childHeightSize + paddingHeight;
        int measureWidth = availableWidth;

        measureChildren();

        // The final size is resolved against the parent's specs, which may clamp the wanted
        // height.
        measureWidth = resolveSizeAndState(measureWidth, widthMeasureSpec, 0);
        measureHeight = resolveSizeAndState(measureHeight, heightMeasureSpec, 0);
        setMeasuredDimension(measureWidth, measureHeight);
    }
}
