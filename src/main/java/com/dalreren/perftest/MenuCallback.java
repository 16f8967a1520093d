package com.dalreren.perftest;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * Adds items to a menu and receives callbacks for menu events.
 */
public interface MenuCallback {
    /**
     * Called when a menu must be created.
     *
     * @param menu menu to create items into
     * @param menuInflater a menu inflater to help create items
     */
    void onCreateMenu(Menu menu, MenuInflater menuInflater);

    /**
     * Called right before the menu is shown.
     *
     * @param menu the menu that will be shown
     */
    default void onPrepareMenu(Menu menu) {
        // Default empty implementation
    }

    /**
     * Called as soon as the menu has been closed.
     *
     * @param menu the menu that was closed
     */
    default void onMenuClosed(Menu menu) {
        // Default empty implementation
    }

    /**
     * Called whenever an item in the menu is selected.
     *
     * @param menuItem The menu item that was selected.
     * @return boolean Return false to allow normal menu processing to
     *         proceed, true to consume it here.
     */
    boolean onMenuItemSelected(MenuItem menuItem);
}
