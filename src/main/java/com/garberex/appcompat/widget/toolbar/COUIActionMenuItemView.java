/*
 * Styles a toolbar action menu item when it is bound to its menu item, choosing one of two looks
 * by whether the item has an icon. The constructor reads two padding pairs from dimension
 * resources once. initialize then sets the height, background and padding from the matching pair,
 * so a view rebound to a different item switches look each time.
 */
package com.garberex.appcompat.widget.toolbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.MenuItemImpl;

import coui.support.appcompat.R;

@SuppressLint("RestrictedApi")
public class COUIActionMenuItemView extends ActionMenuItemView {
    private int menuPaddingHorizontal;
    private int menuPaddingVertical;
    private int textMenuPaddingHorizontal;
    private int textMenuPaddingVertical;

    public COUIActionMenuItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The dimension resources are rounded to whole pixels here, once, so later calls to initialize
     * do no resource lookups.
     */
    public COUIActionMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        menuPaddingHorizontal = context.getResources().getDimensionPixelSize(R.dimen.coui_toolbar_menu_bg_padding_horizontal);
        menuPaddingVertical = context.getResources().getDimensionPixelSize(R.dimen.coui_toolbar_menu_bg_padding_vertical);
        textMenuPaddingHorizontal = context.getResources().getDimensionPixelSize(R.dimen.coui_toolbar_text_menu_bg_padding_horizontal);
        textMenuPaddingVertical = context.getResources().getDimensionPixelSize(R.dimen.coui_toolbar_text_menu_bg_padding_vertical);
    }


    @Override
    public void initialize(MenuItemImpl itemData, int menuType) {
        super.initialize(itemData, menuType);

        final boolean textOnly = itemData.getIcon() == null;
        // initialize needs layout params already attached to this view; a null result would fail
        // on the next line.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = textOnly ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(layoutParams);
        setBackgroundResource(textOnly ? R.drawable.coui_toolbar_text_menu_bg : R.drawable.coui_toolbar_menu_bg);

        // Padding is set after the background because setting a background drawable can replace
        // the view's padding with the drawable's own, which would undo these values.
        if (!textOnly) {
            setPadding(menuPaddingHorizontal,
                    menuPaddingVertical,
                    menuPaddingHorizontal,
                    menuPaddingVertical);
        } else {
            setPadding(textMenuPaddingHorizontal,
                    textMenuPaddingVertical,
                    textMenuPaddingHorizontal,
                    textMenuPaddingVertical);
        }
    }
}
