/*
 * Declares hooks that receive a class loader together with a set of dex files or a single dex
 * file.
 */
package com.dalreren.perftest;

import java.io.File;
import java.util.Set;

public interface DexLoadCallback {
    void prepareDexFiles(ClassLoader loader, Set<File> files);

    boolean loadDexFile(ClassLoader loader, File dexFile, File optimizedDirectory, boolean post);
}
