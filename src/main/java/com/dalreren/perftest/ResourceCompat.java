package com.dalreren.perftest;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ResourceManagerInternal;

/**
 * Static helpers that fetch color state lists and drawables for a context.
 */
public final class ResourceCompat {

    /**
     * Returns the color state list for the given resource id.
     * @param context Context to fetch resources from
     * @param id Resource ID for the color or color state list
     * @return the requested color state list
     */

    public static ColorStateList getColorStateList(@NonNull Context context, @ColorRes int id) {
        // Passes straight through; the lookup rules are those of ContextCompatBase.
        return ContextCompatBase.getColorStateList(context, id);
    }


    /**
     * Returns the drawable for the given resource id.
     *
     * @param context Context to use to fetch the Drawable
     * @param id      The desired resource identifier
     * @return A Drawable object associated with the provided resource id
     */
    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int id) {
        // Loads through the singleton returned by ResourceManagerInternal.get(); the result may be null.
        return ResourceManagerInternal.get().getDrawable(context, id);
    }
}
