/*
 * Describes this app's processes. getSameUidProcesses lists the running processes that share the
 * app's uid and marks the main one by name. getCurrentProcess picks this pid from that list, or
 * builds a record from the process-name lookup when it is not found.
 */
package com.dalreren.perftest

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object ProcessInfoHelper {

    /**
     * Above API 33 the platform call is used. From API 28, Application.getProcessName is tried
     * before readProcessName. An empty string is the last resort.
     */
    private fun getProcessName(): String = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
        Process.myProcessName()
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Application.getProcessName() ?: readProcessName() ?: ""
    } else {
        readProcessName() ?: ""
    }

    fun getSameUidProcesses(context: Context): List<ProcessInfo> {
        val uid = context.applicationInfo.uid
        val packageName = context.applicationInfo.processName //获取当前app包名， 可以根据这个来区分主进程和子进程
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // When the ActivityManager service is missing or reports nothing, the result is an empty
        // list.
        return manager?.runningAppProcesses.orEmpty().filterNotNull().filter {
            it.uid == uid
        }.map {
            ProcessInfo(
                name = it.processName,
                pid = it.pid,
                importance = it.importance,
                isMainProcess = it.processName == packageName
            )
        }
    }

    fun getCurrentProcess(context: Context): ProcessInfo {
        val pid = Process.myPid()
        // When the list lacks this pid, the record uses importance 0 and isMainProcess false.
        return getSameUidProcesses(context).firstOrNull {
            it.pid == pid
        } ?: ProcessInfo(
            name = getProcessName(),
            pid = pid,
            importance = 0,
            isMainProcess = false,
        )
    }
}
