package kz.calsavo.app.core.executor

import java.util.concurrent.Executor

/**
 * The executor that use cases run their work on, off the main thread.
 */
interface ThreadExecutor : Executor
