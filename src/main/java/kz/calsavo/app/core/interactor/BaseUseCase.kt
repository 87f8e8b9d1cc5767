package kz.calsavo.app.core.interactor

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor

/**
 * Abstract base class for a UseCase that builds a [Type] from optional [Params]
 * and keeps track of the disposables it creates.
 */
abstract class BaseUseCase<in Params,out Type>(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) {

    /**
     * Work returned by buildUseCase is subscribed on this scheduler, so the executor decides where
     * the use case body runs.
     */
    protected val threadExecutorScheduler: Scheduler = Schedulers.from(threadExecutor)
    protected val postExecutionThreadScheduler: Scheduler = postExecutionThread.scheduler
    private var disposables = CompositeDisposable()

    /**
     * Builds an [Observable]/[Single]/[Completable] which will be used when executing the current [BaseUseCase].
     */
    abstract fun buildUseCase(params: Params? = null): Type

    /**
     * Dispose from current [CompositeDisposable].
     */
    open fun dispose() {
        // Guarded so repeated dispose() calls are harmless.
        if (!disposables.isDisposed) disposables.dispose()
    }

    /**
     * Adds [disposable] to the current [CompositeDisposable], recreating it if it was already disposed.
     */
    protected fun addDisposable(disposable: Disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // made to let the use case run again after dispose().
        if (disposables.isDisposed) disposables = CompositeDisposable()
        disposables.add(disposable)
    }
}
