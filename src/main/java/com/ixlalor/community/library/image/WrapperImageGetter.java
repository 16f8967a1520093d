package com.ixlalor.community.library.image;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * The image getter of Html.fromHtml for text whose images load later: each &lt;img&gt; gets a
 * {@link WrapperDrawable} that remembers its address and draws nothing until
 * {@link GlideImageLoader} has loaded the picture into it.
 */
public class WrapperImageGetter implements Html.ImageGetter {

    @Override
    public Drawable getDrawable(String source) {
        return new WrapperDrawable(source);
    }

    /** A drawable that stands for an image still to load, and draws that image once it is set. */
    public static class WrapperDrawable extends Drawable {
        private final String source;
        private Drawable drawable;

        public WrapperDrawable(String source) {
            this.source = source;
            setBounds(0, 0, 0, 0);
        }

        public String getSource() {
            return source;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        /** Shows the loaded image at the given size. */
        public void setDrawable(Drawable drawable, int width, int height) {
            this.drawable = drawable;
            if (drawable != null) {
                drawable.setBounds(0, 0, width, height);
            }
            setBounds(0, 0, width, height);
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (drawable != null) {
                drawable.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (drawable != null) {
                drawable.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
