package com.dalreren.perftest;

import android.app.Application;
import android.os.Build;
import android.os.Process;
import android.os.StrictMode;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.common.zzac;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 获取一个进程信息的工具类 --3
 */
public class ProcessInfo3 {

    private static String processName;
    private static Boolean isolated;

    private static int pid;

    /** Returns the name of the current process, or null if it can't be read. */
    @Nullable
    public static String getProcessName() {
        // A null result is not kept, so a failed read is tried again on the next call.
        if (processName == null) {
            // From API 28 the name comes from Application.getProcessName(), so no /proc file is
            // read.
            if (Build.VERSION.SDK_INT >= 28) {
                processName = Application.getProcessName();
                return processName;
            }
            // Zero means the pid has not been looked up yet; it is cached after the first call.
            if (pid == 0) {
                pid = Process.myPid();
            }
            if (pid > 0) {
                ProcessInfo3.processName = getProcessNameInternal(pid);
            }
            }
            return processName;

    }

    /**
     * Returns whether or not the process returned by {@code android.os.Process.myPid()} is an {@code
     * isolatedProcess}.
     */
    public static boolean isIsolated() {
        // Computed once and cached, including the false fallback when the lookup fails.
        if (isolated == null) {
            if (BuildChecks.isAtLeastQ()) {
                isolated = Process.isIsolated();
            } else {
                try {
                    // Below Q the method is reached by reflection; a failure leaves isolated null,
                    // which becomes false below.
                    Object result = ReflectionHelper.invokeStaticNoArg(Process.class, "isIsolated");
                    if (result == null) {
                        throw new zzac(MessageFormatter.format("expected a non-null reference", new Object[0]));
                    }
                    isolated = (Boolean) result;
                } catch (ReflectiveOperationException unused) {
                    // Leave as null and return false;
                }
            }
            if (isolated == null) {
                isolated = false;
            }
        }
        return isolated;

    }


    @Nullable
    private static String getProcessNameInternal(int pid) {
        String processName = null;
        BufferedReader commandLineBufferedReader = null;
        try {
            final String cmdlineFilename = "/proc/" + pid + "/cmdline";
            // Allow the disk read on this thread while the file is opened.
            final StrictMode.ThreadPolicy originalPolicy = StrictMode.allowThreadDiskReads();
            try {
                commandLineBufferedReader = new BufferedReader(new FileReader(cmdlineFilename));
            } finally {
                // Reset the StrictMode policy
                StrictMode.setThreadPolicy(originalPolicy);
            }
            String firstLine = commandLineBufferedReader.readLine();
            Checks.checkNotNull(firstLine);
            // trim() removes every char at or below space, so NUL bytes at either end of the
            // cmdline text are stripped too.
            processName = firstLine.trim();
        } catch (IOException unused) {
            // The name stays null when the file can't be read.
        } finally {
            // Runs even when opening failed, so the reader may still be null here.
            IoUtils.closeQuietly(commandLineBufferedReader);
        }
        return processName;
    }

}
