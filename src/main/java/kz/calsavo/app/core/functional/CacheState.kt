package kz.calsavo.app.core.functional

/**
 * The progress of a cache refresh: [Initial] while nothing is cached yet, [Update] while cached
 * data is being refreshed, [Complete] when done, [Error] when the refresh failed.
 */
sealed class CacheState {

    object Initial : CacheState()

    object Update : CacheState()

    object Complete : CacheState()

    data class Error(val exception: Throwable) : CacheState()
}
