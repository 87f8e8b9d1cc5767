/*
 * Exposes a cached value as a flow alongside a flow of its cache state.
 */
package kz.calsavo.app.data.remote

import kotlinx.coroutines.flow.Flow
import kz.calsavo.app.core.functional.CacheState

interface CacheDataStore<Data> {

    val state: Flow<CacheState>
    val value: Flow<Data>
}
