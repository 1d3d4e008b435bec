/*
 * Formats debug and error messages as the calling method, file and line inside a banner, then
 * passes them to android.util.Log tagged with the caller's file name. Every call does nothing
 * while enabled is false. The caller details are held in shared fields that captureCaller
 * overwrites just before format reads them.
 */
package com.cloud.tupdate.net.utils

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

object LogUtil {
  var fileName: String? = null
  var methodName: String? = null
  var lineNumber: Int = 0
  var enabled = false

  /**
   * format output log.
   */
  private fun format(log:String?):String{
    val t = StringBuffer()
    t.append("================")
    t.append(methodName)
    t.append("(")
    t.append(fileName)
    t.append(":")
    t.append(lineNumber)
    t.append(")")
    t.append("================")
    t.append(":")
    t.append(log)
    return t.toString()
  }

  /**
   * debug print.
   */
  fun debug(log : String?) {
    if(!enabled)  return
    //the print line
    captureCaller(Throwable().stackTrace)
    val log2: String = format(log)
    Log.d(fileName, log2)
  }

  /**
   * error print.
   */
  fun error(log : String?) {
    if(!enabled)  return
    //the print line
    captureCaller(Throwable().stackTrace)
    val log2: String = format(log)
    Log.e(fileName, log2)
  }

  /**
   * Print the Throwable and its stack trace.
   */
  fun printThrowable(throwable: Throwable?) {
    if (!enabled) return
    val sw = StringWriter()
    // use closes the writer once the trace is written; a null throwable leaves the text empty.
    PrintWriter(sw).use { pw ->
      throwable?.printStackTrace(pw)
    }
    val s = sw.toString()
    error(s)
  }

  /**
   * Index 0 of the trace is the logging method that created the Throwable, so index 1 is its
   * caller. For printThrowable that caller is printThrowable itself, because error is called from
   * there.
   */
  private fun captureCaller(stacks: Array<out StackTraceElement?>?) {
    fileName = stacks?.get(1)?.fileName
    methodName = stacks?.get(1)?.methodName
    lineNumber = stacks?.get(1)!!.lineNumber
  }
}
