/*
 * Clickable text span that forwards clicks to an optional OnLinkClickListener and colors its text
 * from a color-state resource matched against the paint's drawable state.
 */
package com.dalreren.perftest;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.support.clickablespan.R;

public class ColoredClickableSpan extends ClickableSpan {
    private ColorStateList linkColor;
    private Context context;
    OnLinkClickListener listener;

    public ColoredClickableSpan(Context context) {
        this.context = context;
    }

    public void setListener(OnLinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if(listener!=null){
            listener.onClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {

        //获取颜色资源
        linkColor = ResourceCompat.getColorStateList(context,R.color.coui_clickable_text_color);
        // If no state in the list matches ds.drawableState, the default of 0 is used as the text
        // color.
        int colorint = linkColor.getColorForState(ds.drawableState, 0);
        ds.setColor(colorint);

    }

    public interface OnLinkClickListener{

        void onClick();
    }
}
