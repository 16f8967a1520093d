/*
 * Builds error consumers that log a throwable under a caller-given tag and report its message
 * together with its full stack trace.
 */
package com.heytap.store.base.core.rx

import com.heytap.store.base.core.datareport.helper.ReportDataHelper
import com.heytap.store.platform.tools.LogUtils
import io.reactivex.functions.Consumer
import java.io.PrintWriter
import java.io.StringWriter

/**
 * RxJava 对Throwable的处理
 */
object RxAction {

    @JvmStatic
    fun  errorPrint(tag:String):Consumer<Throwable>{
          val consumer  = Consumer<Throwable> {throwable->
              LogUtils.e("errorThrowable:$tag:${throwable.message}")
              // The stack trace is printed into a StringWriter so it can be reported as text.
              val sw = StringWriter().apply {
                  throwable.printStackTrace(PrintWriter(this))
               }
              // A throwable without a message is reported with the text "null".
              ReportDataHelper.reportRxActionError(tag,throwable.message.toString(),sw.toString())
          }
        return consumer
    }

}
