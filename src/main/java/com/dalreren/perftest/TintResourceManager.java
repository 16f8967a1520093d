/*
 * Loads drawables for a Context and tints them when a tint list is cached for the resource id. One
 * instance is kept per Context in a weak map. Each instance holds its Context only weakly, so
 * every lookup returns null once that Context has been collected.
 */
package com.dalreren.perftest;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class TintResourceManager {
    public static final boolean DEBUG = false;
    private static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;
    /**
     * Weak keys let an entry go away once its Context is no longer strongly reachable.
     */
    private static final WeakHashMap<Context, TintResourceManager> INSTANCE_CACHE = new WeakHashMap<>();
    private static final ColorFilterLruCache COLOR_FILTER_CACHE = new ColorFilterLruCache(6);
    private SparseArray<ColorStateList> tintLists;
    private final WeakReference<Context> contextRef;

    private TintResourceManager(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public static TintResourceManager getInstance(Context context) {
        WeakHashMap<Context, TintResourceManager> cache = INSTANCE_CACHE;
        TintResourceManager tintResourceManager = cache.get(context);
        if (tintResourceManager == null) {
            tintResourceManager = new TintResourceManager(context);
            cache.put(context, tintResourceManager);
        }
        return tintResourceManager;
    }

    public Drawable getDrawable(int resId) {
        return loadDrawable(resId, false);
    }

    public Drawable loadDrawable(int resId, boolean failIfNotKnown) {
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }
        Drawable mutate = ContextCompatBase.getDrawable(context, resId);
        if (mutate != null) {
            // mutate() gives this drawable its own state, so tinting it does not change other
            // drawables loaded from the same resource.
            mutate = mutate.mutate();
            ColorStateList tintList = getTintList(resId);
            if (tintList != null) {
                Drawable wrappedDrawable = DrawableTintHelper.wrap(mutate);
                DrawableTintHelper.setTintList(wrappedDrawable, tintList);
                PorterDuff.Mode tintMode = getTintMode(resId);
                if (tintMode != null) {
                    DrawableTintHelper.setTintMode(wrappedDrawable, tintMode);
                }
                return wrappedDrawable;
            }
            // With no tint list the fallback returns false here, so a call with failIfNotKnown
            // true yields null, while getDrawable, which passes false, gets the untinted drawable.
            if (!tintDrawableFallback(resId, mutate) && failIfNotKnown) {
                return null;
            }
        }
        return mutate;
    }

    public final ColorStateList getTintList(int resId) {
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }
        SparseArray<ColorStateList> cachedLists = this.tintLists;
        // Returns the list cached under resId, or null on a miss or when the Context is gone.
        ColorStateList colorStateList = cachedLists == null ? null : cachedLists.get(resId);
        if (colorStateList == null) {
            return colorStateList;
        }
        if (tintLists == null) {
            tintLists = new SparseArray<>();
        }
        tintLists.append(resId, colorStateList);
        return colorStateList;
    }

    final PorterDuff.Mode getTintMode(int resId) {
        // Returns no mode for any resource, so loadDrawable leaves the wrapped drawable's tint
        // mode unchanged.
        return null;
    }

    public final boolean tintDrawableFallback(int resId, Drawable drawable) {
        Context context = contextRef.get();
        return false;
    }

    private static class ColorFilterLruCache extends LruCacheBase<Integer, PorterDuffColorFilter> {
        public ColorFilterLruCache(int maxSize) {
            super(maxSize);
        }
    }
}
