package kz.calsavo.app.core.interactor

import io.reactivex.Completable
import io.reactivex.observers.DisposableCompletableObserver
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.functional.Either

/**
 * Abstract class for a UseCase that returns a [Completable].
 */
abstract class CompletableUseCase<in Params>(threadExecutor: ThreadExecutor,
                                             postExecutionThread: PostExecutionThread)
    : BaseUseCase<Params, Completable>(threadExecutor, postExecutionThread) {

    /**
     * Executes the current use case.
     *
     * @param params Parameters (Optional) used to build/execute this use case.
     * @param onResult A [Either] which you will receive with the result or error from
     * the use case.
     */
    operator fun invoke(params: Params? = null, onResult: (Either<Throwable, Either.Empty>) -> Unit) {
        // buildUseCase runs on the caller's thread. Only subscription moves to the executor, and
        // onResult is delivered on the post-execution scheduler.
        val observer = buildUseCaseWithSchedulers(params).subscribeWith(object : DisposableCompletableObserver() {
            override fun onComplete() {
                // Completion carries no value, so success is reported as Right holding
                // Either.Empty.
                onResult(Either.Right(Either.Empty()))
            }

            override fun onError(e: Throwable) {
                onResult(Either.Left(e))
            }
        })

        // Tracked so dispose() cancels pending work, and onResult is not called afterwards.
        addDisposable(observer)
    }

    /**
     * Builds the [Completable] which will be used when executing the current [CompletableUseCase].
     */
    private fun buildUseCaseWithSchedulers(params: Params?) =
            buildUseCase(params)
                .subscribeOn(threadExecutorScheduler)
                .observeOn(postExecutionThreadScheduler)

}
