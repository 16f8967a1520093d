/*
 * Extension giving the log's file name, the text after the last separator, for example
 * "/data/logs/a.zip" gives "a.zip".
 */
package net.ixlalor.forums.datamasking.pipeline

import com.ixlalor.community.feedback.entity.FeedbackLogInfo
import java.io.File

inline fun FeedbackLogInfo.getLogName(): String {
  val start = logPath.lastIndexOf(File.separator)
  return logPath.substring(start + 1)
}
