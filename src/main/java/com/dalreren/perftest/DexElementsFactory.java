/*
 * Passes dexPathList, a method name and alternating type/value pairs to d.b, and casts the result
 * to Object[]. A flag fixed at construction picks the method name and the collection types passed
 * with it.
 */
package com.dalreren.perftest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class DexElementsFactory implements DexElementsMaker {

    /**
     * Set once per constructor: 0 from the no-argument form, which picks makePathElements with
     * List types, or 1 from the byte[] form, whose argument is ignored.
     */
    private final int useDexElementsApi;

    DexElementsFactory() {
        useDexElementsApi = 0;
    }

    @Override
    public final Object[] makeElements(Object dexPathList, ArrayList dexFiles, File dexOptimizeDir, ArrayList suppressedExceptions) {
        return (Object[]) ((useDexElementsApi != 0)
                ? com.google.android.play.core.internal.d.b(dexPathList, "makeDexElements", Object[].class, ArrayList.class, dexFiles, File.class, dexOptimizeDir, ArrayList.class, suppressedExceptions)
                : com.google.android.play.core.internal.d.b(dexPathList, "makePathElements", Object[].class, List.class, dexFiles, File.class, dexOptimizeDir, List.class, suppressedExceptions));

    }

    // Selects makeDexElements instead of makePathElements.
    DexElementsFactory(byte[] marker) {
        useDexElementsApi = 1;
    }
}
