package kz.calsavo.app.core.executor

import kotlin.coroutines.CoroutineContext

/**
 * The contexts coroutines switch to: [ui] for the main thread, [io] for blocking I/O and
 * [default] for CPU work. Injected so that tests can run everything on one thread.
 */
interface CoroutineContextProvider {
    val ui: CoroutineContext
    val io: CoroutineContext
    val default: CoroutineContext
}
