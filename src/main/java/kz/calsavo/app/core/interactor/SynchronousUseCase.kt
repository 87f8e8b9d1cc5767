package kz.calsavo.app.core.interactor

/**
 * Runs on the caller's thread with no scheduler or disposable tracking. The result is returned
 * directly rather than through a callback.
 */
interface SynchronousUseCase<Results,in Params> {
    /**
     * Executes the current use case synchronously
     *
     * @param params Parameters (Optional) used to build/execute this use case.
     * @return the use case result.
     */
    operator fun invoke(params: Params? = null): Results
}
