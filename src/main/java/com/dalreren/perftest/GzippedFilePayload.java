/*
 * Wraps a file on disk as a native session file. getStream opens the file only when it exists as a
 * regular file. asFilePayload reads the whole file through GZIP into memory and pairs the
 * compressed bytes with fileName in a crash report file entry. A missing file or a read error
 * gives null rather than an exception.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

class GzippedFilePayload implements NativeSessionFile {
  @NonNull
  private final String fileName;
  @NonNull
  private final String reportsEndpointFilename;
  @NonNull
  private final File file;

  GzippedFilePayload(
      @NonNull String fileName,
      @NonNull String reportsEndpointFilename,
      @NonNull File file) {
    this.fileName = fileName;
    this.reportsEndpointFilename = reportsEndpointFilename;
    this.file = file;
  }

  @Override
  @NonNull
  public String getReportsEndpointFilename() {
    return reportsEndpointFilename;
  }

  @Override
  @Nullable
  public InputStream getStream() {
    // Directories and missing paths give null rather than a stream.
    return file.exists() && file.isFile() ? getFileOrNullIfNotFound(file) : null;
  }

  @Override
  @Nullable
  public CrashReport.FilesPayload.FileEntry asFilePayload() {
    byte[] gzippedReportFile = readGzippedBytes();
    return gzippedReportFile != null
        ? CrashReport.FilesPayload.FileEntry.builder().setContents(gzippedReportFile).setFilename(fileName).build()
        : null;
  }

  /**
   * Returns an InputStream to the file, or null if it does not exist.
   */
  @Nullable
  private static InputStream getFileOrNullIfNotFound(@NonNull File file) {
    try {
      return new FileInputStream(file);
    } catch (FileNotFoundException ex) {
      return null;
    }
  }

  @Nullable
  private byte[] readGzippedBytes() {
    // A null stream from getStream is allowed in try-with-resources; Java only closes the
    // resources that are non-null.
    try (InputStream is = getStream();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gos = new GZIPOutputStream(bos)) {

      if (is == null) {
        return null;
      }

      byte[] buffer = new byte[8192];
      int read;
      // Stops at -1 (end of file); each chunk of up to 8192 bytes is written compressed into bos.
      while ((read = is.read(buffer)) > 0) {
        gos.write(buffer, 0, read);
      }
      // finish writes the GZIP trailer into bos before toByteArray copies it. The streams close
      // only after the return value has been taken, which is too late to add the trailer.
      gos.finish();
      return bos.toByteArray();
    } catch (IOException ex) {
      return null;
    }
  }
}
