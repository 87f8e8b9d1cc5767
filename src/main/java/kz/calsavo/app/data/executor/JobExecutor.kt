/*
 * Runs each submitted Runnable on one shared fixed pool of three threads, so at most three jobs
 * run at once while the rest wait in the queue.
 */
package kz.calsavo.app.data.executor

import java.util.concurrent.Executor
import java.util.concurrent.Executors

import kz.calsavo.app.core.executor.ThreadExecutor

/**
 * Decorated [ThreadPoolExecutor] class that implements the [ThreadExecutor] interface.
 */
class JobExecutor : ThreadExecutor {

    private val threadPoolExecutor: Executor = Executors.newFixedThreadPool(THREAD_POOL)

    override fun execute(runnable: Runnable) {
        threadPoolExecutor.execute(runnable)
    }

    companion object {
        private const val THREAD_POOL = 3
    }
}
