package kz.calsavo.app.core.interactor

import io.reactivex.Single
import io.reactivex.observers.DisposableSingleObserver
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.functional.Either

/**
 * Abstract class for a UseCase that returns an instance of a [Single].
 */
abstract class SingleUseCase<Result,in Params>(threadExecutor: ThreadExecutor,
                                             postExecutionThread: PostExecutionThread)
    : BaseUseCase<Params, Single<Result>> (threadExecutor, postExecutionThread) {

    /**
     * Executes the current use case.
     *
     * @param params Parameters (Optional) used to build/execute this use case.
     * @param onResult A [Either] which you will receive with the result or error from
     * the use case.
     */
    operator fun invoke(params: Params? = null, onResult: (Either<Throwable, Result>) -> Unit) {
        val observer = buildUseCaseWithSchedulers(params).subscribeWith(object : DisposableSingleObserver<Result>() {

            // A Single signals exactly one of onSuccess or onError, so onResult is called once per
            // invocation unless disposed first.
            override fun onSuccess(result: Result & Any) {
                onResult(Either.Right(result))
            }

            override fun onError(e: Throwable) {
                onResult(Either.Left(e))
            }
        })

        // Tracked so dispose() cancels the pending result. Each call adds its own observer, so
        // overlapping invocations are all cancelled together.
        addDisposable(observer)
    }

    /**
     * Builds an [Single] which will be used when executing the current [SingleUseCase].
     */
    private fun buildUseCaseWithSchedulers(params: Params?) =
            buildUseCase(params)
                    .subscribeOn(threadExecutorScheduler)
                    .observeOn(postExecutionThreadScheduler)


}
