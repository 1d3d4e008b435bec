/*
 * Holds one cached thread pool behind a holder-object singleton, so the pool is built on first
 * access to instance. execute passes work to the pool unless it has been shut down, and logs a
 * rejection instead of throwing it.
 */
package com.cloud.tupdate.net.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException

class ThreadPoolUtil private constructor() {

  private var executor : ExecutorService? = null

  init {
    if (executor == null) {
      executor = Executors.newCachedThreadPool()
    }
  }

  private object ThreadPoolUtilsHolder {
    val instance = ThreadPoolUtil()
  }

  companion object {
    val instance: ThreadPoolUtil
      get() = ThreadPoolUtilsHolder.instance
  }

  fun execute(run: Runnable?) {
    try {
      if (!executor?.isShutdown!!) {
        executor?.execute(run)
      }
    } catch (e: RejectedExecutionException) {
      LogUtil.printThrowable(e)
    }
  }

}
