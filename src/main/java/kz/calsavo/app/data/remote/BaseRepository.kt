/*
 * Wraps remote calls in Either: a result becomes Right, and any thrown Throwable is logged and
 * becomes Left. apiCall runs a suspending call, while apiCallSync executes a Retrofit Call on the
 * calling thread.
 */
package kz.calsavo.app.data.remote

import kz.calsavo.app.core.functional.Either
import retrofit2.Call
import timber.log.Timber

open class BaseRepository {

    protected suspend fun <T> apiCall(call: suspend () -> T): Either<Throwable, T> {
        return try {
            val result = call()
            Either.Right(result)
        } catch (x: Throwable) {
            Timber.e(x)
            Either.Left(x)
        }
    }

    protected fun <T> apiCallSync(call: () -> Call<T>): Either<Throwable, T> {
        return try {
            val response = call().execute()
            // Retrofit's execute does not throw on error statuses, but their body is null, so the
            // !! throws and the catch turns it into Left.
            Either.Right(response.body()!!)
        } catch (x: Throwable) {
            Timber.e(x)
            Either.Left(x)
        }
    }
}
