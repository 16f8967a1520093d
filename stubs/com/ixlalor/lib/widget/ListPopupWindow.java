/*
 * Stand-in for the vendor class com.ixlalor.lib.widget.ListPopupWindow (the vendor widget library's
 * list popup, called by shortened member names), built on AndroidX AppCompat's ListPopupWindow.
 * Only the members that the code calls.
 */
package com.ixlalor.lib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

public class ListPopupWindow extends androidx.appcompat.widget.ListPopupWindow {

    public ListPopupWindow(Context context) {
        super(context);
    }

    /** isShowing */
    public boolean a() {
        return isShowing();
    }

    /** getListView */
    @Nullable
    public ListView c() {
        return getListView();
    }

    /** setAdapter */
    public void C(@Nullable ListAdapter adapter) {
        setAdapter(adapter);
    }

    /** setAnchorView */
    public void D(@Nullable View anchor) {
        setAnchorView(anchor);
    }

    /** setBackgroundDrawable */
    public void F(@Nullable Drawable drawable) {
        setBackgroundDrawable(drawable);
    }

    /** setContentWidth */
    public void G(int width) {
        setContentWidth(width);
    }

    /** setHeight */
    public void L(int height) {
        setHeight(height);
    }

    /** setModal */
    public void Q(boolean modal) {
        setModal(modal);
    }

    /** setOnItemClickListener */
    public void S(@Nullable AdapterView.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    /** setWidth */
    public void a0(int width) {
        setWidth(width);
    }
}
