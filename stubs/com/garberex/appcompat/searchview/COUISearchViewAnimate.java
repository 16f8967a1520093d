/*
 * Stand-in for the vendor class com.garberex.appcompat.searchview.COUISearchViewAnimate (the vendor
 * UI library's search bar that opens over a toolbar, called by real and by shortened member names),
 * built on a LinearLayout of an AndroidX SearchView and a button. Set behind a toolbar it
 * leaves the toolbar's search item as a plain icon and shows itself over the toolbar while open
 * until closed. Only the members that the code calls.
 */
package com.garberex.appcompat.searchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

public class COUISearchViewAnimate extends LinearLayout {

    /** The search field, with the shortened member name the code calls. */
    public static class COUISearchView extends SearchView {
        public COUISearchView(Context context) {
            super(context);
        }

        /** setQuery */
        public void C(CharSequence query, boolean submit) {
            setQuery(query, submit);
        }
    }

    private final COUISearchView searchView;
    private final TextView functionalButton;
    private MenuItem menuItem;

    public COUISearchViewAnimate(Context context) {
        this(context, null);
    }

    public COUISearchViewAnimate(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public COUISearchViewAnimate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        searchView = new COUISearchView(context);
        searchView.setIconifiedByDefault(false);
        addView(searchView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        functionalButton = new TextView(context);
        functionalButton.setText(android.R.string.cancel);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        functionalButton.setPadding(pad, pad, pad, pad);
        addView(functionalButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** A bar given a click listener (an entry that opens the search) takes a tap itself, not its field. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return hasOnClickListeners() || super.onInterceptTouchEvent(event);
    }

    public COUISearchView getSearchView() {
        return searchView;
    }

    public TextView getFunctionalButton() {
        return functionalButton;
    }

    public void setQueryHint(CharSequence hint) {
        searchView.setQueryHint(hint);
    }

    /**
     * The menu item keeps its icon, and this bar goes into the toolbar (at gravity), hidden until
     * {@link #showInToolBar()}.
     */
    public void setAtBehindToolBar(Toolbar toolbar, int gravity, MenuItem menuItem) {
        this.menuItem = menuItem;
        if (menuItem.getActionView() == this) {
            menuItem.setActionView(null);
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        setVisibility(GONE);
        toolbar.addView(this, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity | Gravity.CENTER_HORIZONTAL));
    }

    /** Opens the bar over the toolbar and focuses the field. */
    public void showInToolBar() {
        setVisibility(VISIBLE);
        if (menuItem != null) {
            menuItem.setVisible(false);
        }
        searchView.requestFocus();
    }

    /** Closes the bar and gives the toolbar its search item back. */
    public void hideInToolBar() {
        searchView.clearFocus();
        setVisibility(GONE);
        if (menuItem != null) {
            menuItem.setVisible(true);
        }
    }
}
