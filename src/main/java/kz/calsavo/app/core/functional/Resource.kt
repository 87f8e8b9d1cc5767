package kz.calsavo.app.core.functional

/**
 * What a screen shows for one request: in progress, its data, its error, or nothing to show.
 */
sealed class Resource<out T> {

    object Loading : Resource<Nothing>()

    data class Success<out T>(val data: T) : Resource<T>()

    data class Error(val exception: Throwable) : Resource<Nothing>()

    object Empty : Resource<Nothing>()
}
