/*
 * Resolves Typefaces from font resources and from font lists. createFromResourcesFontFile copies a
 * resource into a temporary file, loads it with Typeface.createFromFile and deletes the file
 * afterwards. In this class the font-info and font-family creators throw. selectBestFont scores
 * each candidate by its distance in weight and slant from a Typeface style and returns the closest
 * one.
 */
package com.dalreren.perftest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
class FontTypefaceResolver {

    @SuppressLint("BanConcurrentHashMap")
    private ConcurrentHashMap<Long, FontResourcesParser.FontFamilyEntry> fontCache =
            new ConcurrentHashMap<>();

    public Typeface createFromResourcesFontFile(Context context,
                                                Resources resources, int id, String path, int style) {

        File tmpFile = FontFileCache.getTempFile(context);
        // Without a temporary file nothing can be copied, so the method returns null before the
        // try block.
        if (tmpFile == null) {
            return null;
        }
        try {
            // A failed copy returns null, and the finally block still removes the file.
            if (!FontFileCache.copyToFile(tmpFile, resources, id)) {
                return null;
            }
            return Typeface.createFromFile(tmpFile.getPath());
        } catch (RuntimeException e) {
            // We were not able to read the font from Resources.
            return null;
        } finally {
            // Runs on every exit once tmpFile exists, including the null returns and a caught
            // RuntimeException, so deletion of the temporary file is attempted each time.
            tmpFile.delete();
        }
    }

    @RequiresApi(29)
    public Typeface createFromFontInfoWithFallback(Context context, CancellationSignal cancellationSignal,
                                                   List<FontProviderContract.FontInfo[]> familyFonts, int style) {
        throw new IllegalStateException(
                "createFromFontInfoWithFallback " + "must only be called on API 29+");
    }

    public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal,
                                       FontProviderContract.FontInfo[] fonts, int style) {
        // Subclasses provide the implementation.
        throw null;
    }

    public Typeface createFromFontFamily(Context context, FontResourcesParser.FontFamilyEntry family,
                                         Resources resources, int id) {
        // Subclasses provide the implementation.
        throw null;
    }

    /** Best font selection logic. Returns best matching font from font list. */
    protected FontProviderContract.FontInfo selectBestFont(FontProviderContract.FontInfo[] fonts, int style) {
        return selectBestMatch(fonts, style, new FontWeightComparator<FontProviderContract.FontInfo>() {
            @Override
            public int getWeight(FontProviderContract.FontInfo font) {
                return font.getWeight();
            }

            @Override
            public boolean isItalic(FontProviderContract.FontInfo font) {
                return font.isItalic();
            }
        });
    }

    private static <T> T selectBestMatch(T[] fonts, int style,
                                         FontWeightComparator<T> fontWeightComparator) {
        // The bold bit asks for weight 700, otherwise 400, and the italic bit asks for italic; for
        // example, Typeface.BOLD_ITALIC asks for 700 italic.
        return findBestMatch(fonts, (style & Typeface.BOLD) == 0 ? 400 : 700, (style & Typeface.ITALIC) != 0,
                fontWeightComparator);
    }

    private static <T> T findBestMatch(T[] fonts, int desiredWeight, boolean isItalic,
                                       FontWeightComparator<T> fontWeightComparator) {
        T bestMatch = null;
        int bestScore = Integer.MAX_VALUE;
        for (T font : fonts) {
            // Weight distance counts double and a slant mismatch adds only 1, so weight dominates.
            // For a 400 upright request, a 400 italic scores 1 and a 500 upright scores 200.
            int score = (fontWeightComparator.isItalic(font) != isItalic ? 1 : 0)
                    + 2 *
                    Math.abs(fontWeightComparator.getWeight(font) - desiredWeight);
            // The strict comparison keeps the earlier font on ties, and an empty array leaves the
            // result null.
            if (bestMatch == null || bestScore > score) {
                bestMatch = font;
                bestScore = score;
            }
        }
        return bestMatch;
    }

    /**
     * Lets findBestMatch read the weight and slant of any font type.
     */
    private interface FontWeightComparator<T> {
        int getWeight(T fontInfo);

        boolean isItalic(T fontInfo);
    }
}
