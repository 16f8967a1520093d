/*
 * File helpers for live videos. One checks that a path names a non-empty file with at least one
 * media track. The other copies a stream into a newly created file and reports success as a
 * boolean instead of throwing.
 */
package com.oplus.gallery.olive_decoder_android;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import com.dalreren.perftest.MediaSampleExtractor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.Result;
import kotlin.ResultKt;

/**
 * 视频文件工具类
 *
 */

public final class OLiveVideoFiles {

    public static final boolean isValidVideoFile(Context context, String path) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(path, "path");
        File file = new File(path);
        // Short-circuit order means the extractor is only created for an existing, non-empty file;
        // exceptions from it are not caught here.
        return file.exists() && file.length() != 0 && new MediaSampleExtractor(context, Uri.fromFile(file)).extractor.getTrackCount() != 0;
    }

    /**
     * 将视频流保存到目标文件
     * @param videoStream 视频流
     * @param targetFile 目标文件
     * @return 保存是否成功
     */
    public static final boolean writeStreamToFile(InputStream videoStream, File targetFile) {
        Intrinsics.checkNotNullParameter(videoStream, "videoStream");
        Intrinsics.checkNotNullParameter(targetFile, "targetFile");
        try {
            File parentFile = targetFile.getParentFile();
            // Creates missing parent directories; a failed mkdirs surfaces as a failure of
            // createNewFile below.
            if (parentFile != null && !parentFile.exists()) {
                File parentFile2 = targetFile.getParentFile();
                if (parentFile2 != null) {
                    parentFile2.mkdirs();
                }
            }
            // createNewFile returns false when the file already exists, so an existing target is
            // never overwritten.
            if (!targetFile.createNewFile()) {
                Log.e("OLiveVideoTranscode", "[saveToFile] create new file failed");
                return false;
            }
            boolean saved;
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
                try {
                    // Success requires at least one copied byte; an empty stream returns false and
                    // leaves an empty file behind.
                    saved = ByteStreamsKt.copyTo(videoStream, fileOutputStream, 8192) > 0L;
                } catch (Throwable th) {
                    CloseableKt.closeFinally(fileOutputStream, th);
                    throw th;
                }
                CloseableKt.closeFinally(fileOutputStream, null);
            } catch (Throwable th) {
                CloseableKt.closeFinally(videoStream, th);
                // On a copy failure the partial file is deleted and the stream closed before the
                // outer catch logs the error and returns false.
                targetFile.delete();
                throw th;
            }
            CloseableKt.closeFinally(videoStream, null);
            return saved;
        } catch (Throwable th) {
            Log.e("OLiveVideoTranscode", "[saveToFile] saveToFile failed");
            return false;
        }
    }
}
