package kz.calsavo.app.core.interactor

import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.functional.Either

/**
 * Abstract class for a UseCase that returns an instance of an [Observable].
 */
abstract class ObservableUseCase<Results,in Params>(threadExecutor: ThreadExecutor,
                                             postExecutionThread: PostExecutionThread)
    : BaseUseCase<Params, Observable<Results>>(threadExecutor, postExecutionThread) {

    /**
     * Executes the current use case.
     *
     * @param params Parameters (Optional) used to build/execute this use case.
     * @param onResult A [Either] which you will receive with the result or error from
     * the use case.
     */
    operator fun invoke(params: Params? = null, onResult: (Either<Throwable, Results>) -> Unit) {
        val observer  = buildUseCaseWithSchedulers(params).subscribeWith(object : DisposableObserver<Results>() {

            // Called once per emitted item, so onResult may receive many Right values from one
            // invocation.
            override fun onNext(result: Results & Any) {
                onResult(Either.Right(result))
            }

            // Completion is not passed to onResult. An Observable that completes without items
            // produces no callback at all.
            override fun onComplete() {

            }

            // An error ends the stream, so at most one Left is delivered, after any Right values.
            override fun onError(e: Throwable) {
                onResult(Either.Left(e))
            }
        })

        // Tracked so dispose() stops further emissions reaching onResult.
        addDisposable(observer)
    }

    /**
     * Builds the [Observable] which will be used when executing the current [ObservableUseCase].
     */
    private fun buildUseCaseWithSchedulers(params: Params?) =
        buildUseCase(params)
            .subscribeOn(threadExecutorScheduler)
            .observeOn(postExecutionThreadScheduler)

}
