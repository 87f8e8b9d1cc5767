package kz.calsavo.app.core.functional

/**
 * The result of an operation: [Left] holds the failure, [Right] the success value.
 */
sealed class Either<out L, out R> {

    data class Left<out L>(val a: L) : Either<L, Nothing>()

    data class Right<out R>(val b: R) : Either<Nothing, R>() {

        /**
         * A success with [value] in place of this one's, for passing on a transformed result.
         */
        fun <T> right(value: T): Right<T> = Right(value)
    }

    /**
     * The success value of an operation that returns nothing, such as a completed request.
     */
    class Empty

    val isRight: Boolean get() = this is Right

    /**
     * Runs [fnL] for a [Left] or [fnR] for a [Right] and returns what it returns.
     */
    fun <T> either(fnL: (L) -> T, fnR: (R) -> T): T =
        when (this) {
            is Left -> fnL(a)
            is Right -> fnR(b)
        }

    /**
     * Transforms the value of a [Right]; a [Left] passes through.
     */
    inline fun <T> map(transform: (R) -> T): Either<L, T> =
        when (this) {
            is Left -> this
            is Right -> Right(transform(b))
        }

    /**
     * Chains a step that may fail itself on the value of a [Right]; a [Left] passes through.
     */
    inline fun <T> flatMap(transform: (R) -> Either<@UnsafeVariance L, T>): Either<L, T> =
        when (this) {
            is Left -> this
            is Right -> transform(b)
        }

    /**
     * Runs [block] with the value of a [Right] and returns this Either unchanged, for chaining.
     */
    inline fun onSuccess(block: (R) -> Unit): Either<L, R> {
        if (this is Right) block(b)
        return this
    }

    /**
     * Runs [block] with the value of a [Left] and returns this Either unchanged, for chaining.
     */
    inline fun onFailure(block: (L) -> Unit): Either<L, R> {
        if (this is Left) block(a)
        return this
    }
}

