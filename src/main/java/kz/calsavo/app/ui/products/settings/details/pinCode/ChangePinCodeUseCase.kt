/*
 * Sends a pin change to the products API as a Completable, splitting the params into the id
 * argument and a request body that carries the pin.
 */
package kz.calsavo.app.ui.products.settings.details.pinCode

import io.reactivex.Completable
import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.CompletableUseCase

class ChangePinCodeUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    val api: ProductsApi
) : CompletableUseCase<ChangePinCodeParams>(threadExecutor, postExecutionThread) {
    override fun buildUseCase(params: ChangePinCodeParams?): Completable {
        // A null params throws at the id's !! before the API is called.
        return api.changePinCode(
            params?.id!!,
            ChangePinCodeRequest(params.pinCode)
        )
    }
}
