/*
 * Gives each download task a DefaultDownloadBreakpoint built from its breakpoint info and store.
 */
package com.dalreren.perftest

class DownloadBreakpointFactory : BreakpointFactory() {
    override fun createBreakpoint(
        task: com.liulishuo.okdownload.DownloadTask,
        info: DownloadBreakpointInfo,
        store: BreakpointStore
    ): DownloadBreakpoint {
        return DefaultDownloadBreakpoint(task, info, store)
    }
}
