/*
 * Stand-in for the vendor class com.garberex.appcompat.poplist.b (COUIPopupListWindow, the vendor
 * UI library's popup menu, under the shortened names the code calls it and its members by), built
 * on a PopupWindow holding a ListView of its k entries: a checkable entry shows a check mark when
 * checked, a disabled one cannot be clicked. Only the members that the code calls.
 */
package com.garberex.appcompat.poplist;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

public class b extends PopupWindow {

    private final Context context;
    private final ListView listView;
    private final List<k> items = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    private AdapterView.OnItemClickListener onItemClickListener;
    private int offsetLeft;
    private int offsetBottom;

    public b(Context context) {
        super(context);
        this.context = context;
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (onItemClickListener != null && items.get(position).isEnabled()) {
                onItemClickListener.onItemClick(parent, view, position, id);
            }
        });
        TypedValue background = new TypedValue();
        Drawable drawable = context.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true)
                ? new ColorDrawable(background.data) : new ColorDrawable(0xFFFFFFFF);
        setBackgroundDrawable(drawable);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
    }

    /** setItemList */
    public void j0(List<k> itemList) {
        if (itemList != items) {
            items.clear();
            if (itemList != null) {
                items.addAll(itemList);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** getItemList */
    public List<k> S() {
        return items;
    }

    /** setDismissTouchOutside: whether a touch outside the popup dismisses it */
    public void h(boolean dismissTouchOutside) {
        setOutsideTouchable(dismissTouchOutside);
        setFocusable(dismissTouchOutside);
    }

    /** setOnItemClickListener */
    public void o0(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * setOffset: the area the popup drops down from is the anchor's bounds grown by left, top, right
     * and bottom (negative values shrink it); the popup shows below that area, at its left edge.
     */
    public void n0(int left, int top, int right, int bottom) {
        offsetLeft = -left;
        offsetBottom = bottom;
    }

    /** show, below the anchor */
    public void t0(View anchor) {
        adapter.notifyDataSetChanged();
        int width = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            width = Math.max(width, row.getMeasuredWidth());
        }
        setWidth(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT);
        showAsDropDown(anchor, offsetLeft, offsetBottom);
    }

    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public k getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            return items.get(position).isEnabled();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckedTextView row = (CheckedTextView) View.inflate(context, android.R.layout.simple_list_item_single_choice, null);
            k item = items.get(position);
            row.setText(item.s());
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setChecked(item.isCheckable() && item.x());
            if (!item.isCheckable()) {
                row.setCheckMarkDrawable(null);
            }
            row.setEnabled(item.isEnabled());
            return row;
        }
    }
}
