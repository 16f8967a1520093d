/*
 * Builds crash-report process details for given values, for each running process that shares the
 * app's UID, and for the current process. findCurrentProcess looks its own pid up in the same-UID
 * list. When the pid is not there, it builds details from a process name chosen by OS version,
 * with importance zero and the default flag false.
 */
package com.dalreren.perftest

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

internal object ProcessInfoProvider {

    fun buildProcessInfo(
        processName: String,
        pid: Int,
        importance: Int
    ): CrashReport.Session.Event.Application.ProcessDetails {
        // Leaves isDefaultProcess at its false default.
        return buildProcessInfoWith(processName, pid, importance)
    }

    fun buildProcessInfoWith(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false
    ): CrashReport.Session.Event.Application.ProcessDetails {
        return CrashReport.Session.Event.Application.ProcessDetails.builder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(isDefaultProcess)
            .build()
    }


    private fun currentProcessName(): String {
        return when {
            // API levels above 33 use Process.myProcessName, 28 to 33 use
            // Application.getProcessName, and older ones get an empty string.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
            else -> {
                // 无法获取时，返回空字符串
                ""
            }
        }
    }

    /**
     * 返回所有共享进程的信息。
     */
    fun listSameUidProcesses(context: Context): List<CrashReport.Session.Event.Application.ProcessDetails> {
        val uid = context.applicationInfo.uid
        // applicationInfo.processName is the package name unless the manifest sets another; a
        // process with that name is flagged as the default one.
        val packageName = context.applicationInfo.processName
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing ActivityManager or a null process list gives an empty result, which makes
        // findCurrentProcess fall back to building details itself.
        val processes = am?.runningAppProcesses ?: emptyList()
        val sameUidProcesses = processes.filterNotNull().filter { it.uid == uid }
        return sameUidProcesses.map { process ->
            CrashReport.Session.Event.Application.ProcessDetails.builder()
                .setProcessName(process.processName)
                .setPid(process.pid)
                .setImportance(process.importance)
                .setDefaultProcess(process.processName == packageName)
                .build()
        }
    }

    fun findCurrentProcess(context: Context): CrashReport.Session.Event.Application.ProcessDetails {
        val pid = Process.myPid()
        return listSameUidProcesses(context)
            .find { it.pid == pid }
            ?: buildProcessInfoWith(currentProcessName(), pid, 0)
    }
}
