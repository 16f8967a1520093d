/*
 * Loads font typefaces from the app's assets and caches them at two levels: raw typefaces by
 * family name, and styled typefaces by family plus style. getTypeface checks the styled cache
 * first. On a miss it calls loadTypeface for the family and applyStyle for the style, then stores
 * the result under a fresh key.
 */
package com.dalreren.perftest;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class FontManager {
    /**
     * Reused for every lookup; a separate key object is allocated only when an entry is stored.
     */
    private final ObjectPair<String> tempKey = new ObjectPair<>();
    private final Map<ObjectPair<String>, Typeface> fontMapByKey = new HashMap<>();
    private final Map<String, Typeface> fontsByName = new HashMap<>();
    private final AssetManager assets;
    private String extension = ".ttf";

    /**
     * Assets come from the View's context. If the callback is not a View, assets stays null and
     * only a warning is logged. The delegate is not kept.
     */
    public FontManager(Drawable.Callback callback, @Nullable PlaceholderHolder11 delegate) {
        if (!(callback instanceof View)) {
            Logger6.warning("LottieDrawable must be inside of a view for images to work.");
            this.assets = null;
        } else {
            this.assets = ((View)callback).getContext().getAssets();
        }
    }

    public void setTextDelegate(@Nullable PlaceholderHolder11 delegate) {
    }

    /**
     * Lookup order: the family cache, then a typeface carried by fontInfo (returned without
     * caching), then the asset at fonts/ plus family plus extension. For example, family Roboto
     * gives fonts/Roboto.ttf.
     */
    private Typeface loadTypeface(FontInfo fontInfo) {
        String fontFamily = fontInfo.getFamily();
        Typeface typeface = this.fontsByName.get(fontFamily);
        if (typeface != null) {
            return typeface;
        } else {
            fontInfo.getStyle();
            fontInfo.getName();
            if (fontInfo.getTypeface() != null) {
                return fontInfo.getTypeface();
            } else {
                String fontPath = "fonts/" + fontFamily + this.extension;
                Typeface typeface2 = Typeface.createFromAsset(this.assets, fontPath);
                this.fontsByName.put(fontFamily, typeface2);
                return typeface2;
            }
        }
    }

    /**
     * The result uses the Typeface style constants: Bold gives 1, Italic 2, both 3, neither 0.
     * Matching is case-sensitive, so Bold Italic gives 3 but bold gives 0. A typeface already in
     * that style is returned unchanged.
     */
    private Typeface applyStyle(Typeface typeface, String style) {
        boolean isItalic = style.contains("Italic");
        boolean isBold = style.contains("Bold");
        int includeFontPadding = 0;
        if (isItalic && isBold) {
            includeFontPadding = 3;
        } else if (isItalic) {
            includeFontPadding = 2;
        } else if (isBold) {
            includeFontPadding = 1;
        }

        return typeface.getStyle() == includeFontPadding ? typeface : Typeface.create(typeface, includeFontPadding);
    }

    public Typeface getTypeface(FontInfo fontInfo) {
        this.tempKey.set(fontInfo.getFamily(), fontInfo.getStyle());
        Typeface typeface = this.fontMapByKey.get(this.tempKey);
        if (typeface != null) {
            return typeface;
        } else {
            Typeface defaultTypeface = this.loadTypeface(fontInfo);
            Typeface styledTypeface = this.applyStyle(defaultTypeface, fontInfo.getStyle());
            // A new key is stored because tempKey is overwritten by the next lookup and would
            // alter the map's stored key.
            ObjectPair<String> key = new ObjectPair<>();
            key.set(fontInfo.getFamily(), fontInfo.getStyle());
            this.fontMapByKey.put(key, styledTypeface);
            return styledTypeface;
        }
    }

    /**
     * Only affects families not already held in fontsByName.
     */
    public void setExtension(String extension) {
        this.extension = extension;
    }
}
