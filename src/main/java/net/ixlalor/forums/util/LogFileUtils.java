package net.ixlalor.forums.util;

import java.io.File;

/**
 * File steps of a captured feedback log: its size, moving the log package (a zip) into the log's
 * directory, and clearing what the capture left in that directory besides the package.
 */
public class LogFileUtils {

    public static long getFileSize(String path) {
        return FileUtil.getFileLength(path);
    }

    public static void copy(String srcPath, String destPath) {
        FileUtil.copyFile(srcPath, destPath);
    }

    public static void deleteFile(String path) {
        FileUtil.deleteFile(path);
    }

    /** Deletes the sub-directories of dirPath with all they hold; its own files stay. */
    public static void deleteDir(String dirPath) {
        File[] children = listChildren(dirPath);
        for (File child : children) {
            if (child.isDirectory()) {
                com.ixlalor.community.library.util.FileUtils.deleteFile(child, true);
            }
        }
    }

    /** Deletes the files directly in dirPath except the log packages (zip files). */
    public static void deleteFiles(String dirPath) {
        File[] children = listChildren(dirPath);
        for (File child : children) {
            if (child.isFile() && !child.getName().toLowerCase().endsWith(".zip")) {
                child.delete();
            }
        }
    }

    private static File[] listChildren(String dirPath) {
        if (dirPath == null || dirPath.isEmpty()) {
            return new File[0];
        }
        File[] children = new File(dirPath).listFiles();
        return children == null ? new File[0] : children;
    }
}
