package kz.calsavo.app.core.functional

/**
 * The state of data a store keeps: not requested yet, loading, failed, or loaded.
 */
sealed class State<out T> {

    object Initial : State<Nothing>()

    object Loading : State<Nothing>()

    data class Failure(val exception: Throwable) : State<Nothing>()

    data class Data<out T>(val data: T) : State<T>()
}

/**
 * Transforms the data of a [State.Data]; the other states pass through.
 */
inline fun <T, R> State<T>.map(transform: (T) -> R): State<R> =
    when (this) {
        is State.Data -> State.Data(transform(data))
        is State.Failure -> this
        State.Initial -> State.Initial
        State.Loading -> State.Loading
    }
