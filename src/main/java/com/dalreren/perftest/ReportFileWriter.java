/*
 * Writes each report's stream into a gzip-compressed file in a given directory, named by the
 * report. writeReports opens each stream, hands it to writeGzip and closes it afterwards, whether
 * or not the write succeeded.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.internal.common.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.GZIPOutputStream;

class ReportFileWriter {
    private static void writeGzip(@Nullable InputStream is, @NonNull File gzipFile) throws IOException {
        if (is == null) {
            return;
        }
        // Copies in 8 KB chunks; a read that returns zero, or -1 at end of stream, ends the copy.
        byte[] buffer = new byte[8192];
        GZIPOutputStream gos = null;
        try {
            gos = new GZIPOutputStream(new FileOutputStream(gzipFile));
            while (true) {
                int readCnt = is.read(buffer);
                if (readCnt > 0) {
                    gos.write(buffer, 0, readCnt);
                } else {
                    // finish writes the gzip trailer before the stream is closed in the finally
                    // block.
                    gos.finish();
                    return;
                }
            }
        } finally {
            CommonUtils.closeQuietly(gos);
        }
    }

    static void writeReports(File reportsDir, List<ReportFile> reports) {
        for (ReportFile report : reports) {
            InputStream is = null;
            try {
                // An IOException from one report is caught here, so the remaining reports are
                // still written.
                try {
                    is = report.getStream();
                    if (is != null) {
                        File reportsEndpointFile = new File(reportsDir, report.getReportsEndpointFilename());
                        writeGzip(is, reportsEndpointFile);
                    }
                } catch (IOException e) {
                }
            } finally {
                CommonUtils.closeQuietly(is);
            }
        }
    }
}
