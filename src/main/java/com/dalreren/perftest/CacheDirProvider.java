/*
 * Supplies a non-null directory for storing cached files.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;

import java.io.File;

public interface CacheDirProvider {

    /*
     * 获取缓存地址
     */
    @NonNull
    File getCacheDir();
}
