/*
 * Captures the device logcat into a timestamped cache file while capturing is switched on, then
 * exposes the file when it is switched off. toggle launches on the main scope. startCatch raises
 * logging verbosity and then blocks on IO copying lines. A later toggle runs stopCatch, which
 * clears the shared capturing flag, lowers verbosity and reports where the file can be found.
 */
package com.oplus.community.common.utils

import android.os.Build
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.Logger5 as Logger2
import com.dalreren.perftest.ServiceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.logging.HttpLoggingInterceptor
import java.io.File
import java.io.FileWriter
import java.io.Writer

class LogcatExporter {
    private val tag = "LogcatExporter"
    private var logFile: File? = null
    /**
     * Shared flag: set by the start and stop paths, read by the copy loop in writeLogcat on an IO
     * thread.
     */
    private var capturing: Boolean = false

    private fun writeLogcat(logFile: File) {
        try {
            // Stream logcat and copy it line by line while capturing is on
            val process = ProcessBuilder("logcat").start()
            val logcatIn = process.inputStream.bufferedReader()

            val writer: Writer = FileWriter(logFile)
            while (true) {
                val line = logcatIn.readLine()
                // The flag is only checked after a line arrives, so a stop takes effect when
                // logcat emits its next line.
                if (line == null || !capturing) {
                    break
                }
                writer.write("$line\n")
            }
            // Closing the writer here flushes the captured text to the file before it is copied or
            // shown.
            logcatIn.close()
            process.destroy()
            writer.close()
            Logger2.info(tag, "Logcat exported to: ${logFile.absolutePath}")
        } catch (e: Exception) {
            Logger2.error(tag, "Failed to export logcat: ${e.message}")
        }
    }

    private suspend fun startCatch() = withContext(Dispatchers.Main) {
        showToast(AppEnvironment.getInstance().realContext, "start capture")
        Logger2.setLevel(2)
        ServiceManager.serviceCreator.getLoggingInterceptor()?.level = HttpLoggingInterceptor.Level.BODY
        capturing = true
        withContext(Dispatchers.IO) {
            try {
                // The file is stored in a field so stopCatch can locate it after this coroutine
                // ends.
                logFile = File(
                    AppEnvironment.getInstance().realApplication.cacheDir,
                    "community_log_${System.currentTimeMillis()}.txt"
                )
                // This runs until the logcat stream ends or capturing turns false, so the call
                // suspends the toggle coroutine for that whole time.
                writeLogcat(logFile!!)
            } catch (e: Exception) {
                Logger2.exception(tag, null, e)
            }
        }
    }

    private suspend fun stopCatch() = withContext(Dispatchers.Main) {
        showToast(AppEnvironment.getInstance().realContext, "stop capture")
        capturing = false
        Logger2.setLevel(5)
        ServiceManager.serviceCreator.getLoggingInterceptor()?.level =
            HttpLoggingInterceptor.Level.NONE
        withContext(Dispatchers.IO) {
            try {
                // Gives the copy loop time to see the cleared flag and close the file before it is
                // copied.
                delay(1000)
                logFile?.let { file->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        FileIOUtils.copyToDownloads(
                            AppEnvironment.getInstance().realApplication,
                            file,
                            file.name
                        )
                        withContext(Dispatchers.Main) {
                            AppEnvironment.getInstance().realContext.showToastCached(
                                "log path:/sdcard/download/${file.name}",
                                1
                            )
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            AppEnvironment.getInstance().realContext.showToastCached(
                                "log path:${logFile?.absolutePath}",
                                1
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                Logger2.exception(tag, null, e)
            }
        }
    }

    /**
     * While a capture runs, its coroutine stays suspended, so the next call runs stopCatch in a
     * new coroutine.
     */
    fun toggle() {
        AppEnvironment.getInstance().mainScope.launch {
            if (capturing) {
                stopCatch()
            } else {
                startCatch()
            }
        }
    }
}
