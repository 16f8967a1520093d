/*
 * Small file helpers for copying streams and files, finding free file names, deleting, reading a
 * file into bytes or Base64, and splitting a name into base and extension. Name splitting rests on
 * findExtensionSeparatorIndex, the last "." in the string. stripExtension and getFileExtension
 * both use it, and makeUniqueFile combines them into names like "a(1).txt". Most helpers report
 * failure through return values such as null or 0, or not at all, and print IOExceptions. The two
 * stream-copy methods throw them instead.
 */
package net.ixlalor.forums.util;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.RequiresPermission;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class FileUtil {

    /**
     * Checked before the last-dot rule, so "logs.tar.gz" yields "tar.gz" rather than "gz".
     */
    private static final String[] compressedExtensions = {"tar.gz","tar.bz2","tar.lzma"};

    /**
     * Copies until end of input with a 4096-byte buffer and returns the byte count. Neither stream
     * is closed, so the caller keeps ownership of both.
     */
    public static long copyStream(InputStream in, OutputStream out) throws IOException {
        return copyStreamWithBuffer(in, out, new byte[4096]);
    }

    @RequiresPermission
    public static void copyFile(String srcPath, String destPath) {
        // Empty paths do nothing. The destination is created or overwritten. Any IOException is
        // printed and swallowed, so the caller can't tell a failed copy from a good one.
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(destPath)) {
            return;
        }

        try {
            try (FileInputStream in = new FileInputStream(srcPath)) {
                try (FileOutputStream out = new FileOutputStream(destPath)) {
                    byte[] buf = new byte[4096];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The buffer must have length greater than 0. With an empty buffer, read returns 0 and never
     * -1, so the loop doesn't end.
     */
    public static long copyStreamWithBuffer(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        long length = 0;
        while (true) {
            int count = in.read(buffer);
            if (-1 == count)
                break;
            out.write(buffer, 0, count);
            length += count;
        }

        return length;
    }

    /**
     * Returns originFile if that name is free; otherwise it tries numbered siblings in order. For
     * example, "a.txt" leads to "a(1).txt", then "a(2).txt", and "report" with no extension leads
     * to "report(1)". Returns null only after every counter is taken.
     */
    public static File makeUniqueFile(File originFile) {
        if (!originFile.exists())
            return originFile;

        final String baseName = getBaseName(originFile.getName());
        String extension = getFileExtension(originFile.getName());
        File parentDirFile = originFile.getParentFile();
        for (int i = 1; i < Integer.MAX_VALUE; i++) {
            String filename = extension == null
                    ? String.format(Locale.getDefault(), "%s(%d)", originFile.getName(), i)
                    : String.format(Locale.getDefault(), "%s(%d).%s", baseName, i, extension);
            File newFile = new File(parentDirFile, filename);
            if (!newFile.exists())
                return newFile;
        }

        return null;
    }

    /**
     * Deletes only an existing regular file. Directories are left alone, and a failed delete is
     * not reported.
     */
    public static void deleteFile(String filepath) {
        if (TextUtils.isEmpty(filepath)) {
            return;
        }

        File file = new File(filepath);
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    /**
     * read file and get file bytes array
     *
     * @param filepath file absolute path
     */
    public static byte[] readFileBytes(String filepath) {
        // Returns null for an empty path, a missing file or a read error; a directory fails on
        // open and ends up here. An empty file gives a zero-length array.
        if (TextUtils.isEmpty(filepath)) {
            return null;
        }

        byte[] result = null;
        final File file = new File(filepath);
        if (!file.exists()) {
            return result;
        }

        try {
            try (FileInputStream fis = new FileInputStream(file)) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] b = new byte[1024];
                int n;
                while ((n = fis.read(b)) != -1) {
                    bos.write(b, 0, n);
                }

                fis.close();
                bos.close();
                result = bos.toByteArray();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns null for a null, missing or empty file. Base64.DEFAULT breaks the output into lines
     * of 76 characters with a trailing newline.
     */
    public static String encodeFileToBase64(File file) {
        if (file == null) {
            return null;
        }

        if (!file.exists()) {
            return null;
        }

        final String absolutePath = file.getAbsolutePath();
        if (TextUtils.isEmpty(absolutePath)) {
            return null;
        }

        byte[] fileBytes = readFileBytes(absolutePath);
        if (fileBytes == null || fileBytes.length == 0) {
            return null;
        }

        return Base64.encodeToString(fileBytes, Base64.DEFAULT);
    }

    /**
     * extract base name from filename,
     * without extension
     */
    public static String getBaseName(String filename) {
        return FileUtil.stripExtension(filename);
    }

    /**
     * extract file extension from filename: one of the known
     * compound extensions, else the part of the file name after
     * the final "." (period). <p>
     *
     * If there is no extension, null is returned. <p>
     *
     * @param header file name
     */
    public static String getFileExtension(String header) {
        if (header == null) {
            return null;
        }

        int index = findExtensionSeparatorIndex(header);
        // An index of 0 means a name like ".nomedia", which counts as having no extension. A
        // trailing dot, as in "notes.", yields an empty string, not null.
        if (index == -1 || index == 0) {
            return null;
        }

        for (String s : compressedExtensions) {
            if (header.endsWith("." + s))
                return s;
        }

        return header.substring(index + 1);
    }

    /**
     * Returns 0 for an empty path, a missing file or a directory, the same value as for an empty
     * file.
     */
    public static long getFileLength(String filepath) {
        if (TextUtils.isEmpty(filepath)) {
            return 0;
        }

        File file = new File(filepath);
        if (!file.exists() || !file.isFile()) {
            return 0;
        }

        return file.length();
    }

    /**
     * return file extension separator index
     */
    public static int findExtensionSeparatorIndex(final String filename) {
        if (filename == null)
            return -1;

        return filename.lastIndexOf(".");
    }

    /**
     * strip off file extension from full path filename
     */
    public static String stripExtension(final String filename) {
        if (filename == null)
            return null;

        // Uses the last dot anywhere in the string, including one in a directory name, so
        // "/data/app.v1/log" becomes "/data/app".
        final int index = findExtensionSeparatorIndex(filename);
        if (index == -1)
            return filename;
        else
            return filename.substring(0, index);
    }

}
