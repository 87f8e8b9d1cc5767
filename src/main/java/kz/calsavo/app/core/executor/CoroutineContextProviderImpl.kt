/*
 * Maps ui, io and default onto Dispatchers.Main, Dispatchers.IO and Dispatchers.Default.
 */
package kz.calsavo.app.core.executor

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class CoroutineContextProviderImpl : CoroutineContextProvider {
    override val ui: CoroutineContext = Dispatchers.Main
    override val io: CoroutineContext = Dispatchers.IO
    override val default: CoroutineContext = Dispatchers.Default
}
