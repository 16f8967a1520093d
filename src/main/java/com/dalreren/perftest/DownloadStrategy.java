/*
 * Groups download decisions around a BreakpointStore created with each instance. It builds
 * BreakpointInfo from a task, response headers and fetched info, deletes the File a task returns
 * from k(), and decides whether a task may resume.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

public class DownloadStrategy {

    private final BreakpointStore breakpointStore;

    public DownloadStrategy() {
        breakpointStore = new BreakpointStore();
    }

    public void onTaskComplete(@NonNull BreakpointInfo info, @NonNull com.liulishuo.okdownload.a_2 task) {

    }

    @NonNull
    public BreakpointInfo createBreakpointInfo(@NonNull com.liulishuo.okdownload.a_2 task,
                                              @NonNull ResponseHeaderFields responseHeaderFields,
                                              @NonNull FetchedInfo fetchedInfo) {
        return new BreakpointInfo(task, responseHeaderFields, fetchedInfo);
    }

    public void deleteTaskFile(@NonNull com.liulishuo.okdownload.a_2 task) throws IOException {
        final File taskFile = task.k();

        // A null or missing file is not an error; only an existing file that fails to delete
        // throws.
        if (taskFile != null && taskFile.exists() && !taskFile.delete()) {
            throw new IOException("Delete file failed!");
        }
    }

    @NonNull
    public BreakpointStore getBreakpointStore() {
        return breakpointStore;
    }

    /**
     * 输出流不支持 seek 时返回 false，否则以任务自身的设置为准，默认 true
     *
     * @param task           okDownload request
     * @return 是否支持续传
     */
    public boolean supportsResume(@NonNull com.liulishuo.okdownload.a_2 task) {
        // The output factory comes from the DownloadEnvironment singleton, so a factory without
        // seek support disables resume for every task, whatever v() returns.
        if (!DownloadEnvironment.getInstance().getOutputFactory().supportSeek()) return false;

        if (task.v() != null) return task.v();

        return true;
    }

}
