/*
 * Wraps three java.io.File operations as instance methods: building a File from a path, checking
 * that it exists, and reading its length.
 */
package com.dalreren.perftest;

import java.io.File;

class FileHelper {
    public boolean fileExists(File file) {
        return file.exists();
    }

    public File toFile(String filePath) {
        return new File(filePath);
    }

    public long getFileLength(File file) {
        return file.length();
    }
}
