/*
 * Defines a check that accepts or rejects a source and destination file pair, given an untyped
 * config object.
 */
package com.dalreren.perftest;

import java.io.File;

public interface FileOperationFilter {
    boolean accept(Object config, File srcFile, File dstFile);
}
