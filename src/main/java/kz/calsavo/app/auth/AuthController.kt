/*
 * Runs the session lifecycle. On login it sets AuthState to authorized and starts AuthTimer. On
 * logout it first sets the state to not authorized, then clears cached products, transfer and
 * payment templates, child info and stored data, and cancels the timer last.
 */
package kz.calsavo.app.auth

import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.core.utils.StorageUtils
import kz.calsavo.app.domain.childcard.ClearChildInfoUseCase
import kz.calsavo.app.domain.payments.templates.ClearPaymentsTemplatesUseCase
import kz.calsavo.app.domain.products.ClearProductsUseCase
import kz.calsavo.app.domain.transfers.template.ClearTransfersTemplatesUseCase
import org.koin.core.KoinComponent
import org.koin.core.get

object AuthController : KoinComponent {
    /**
     * These use cases are resolved from Koin on the first logout, so Koin must be running by then.
     * Mode NONE adds no locking, which assumes single-threaded access.
     */
    private val clearProductsUseCase: ClearProductsUseCase by lazy(LazyThreadSafetyMode.NONE) { get<ClearProductsUseCase>() }
    private val clearTransfersTemplatesUseCase: ClearTransfersTemplatesUseCase by lazy(LazyThreadSafetyMode.NONE) { get<ClearTransfersTemplatesUseCase>() }
    private val clearPaymentsTemplatesUseCase: ClearPaymentsTemplatesUseCase by lazy(LazyThreadSafetyMode.NONE) { get<ClearPaymentsTemplatesUseCase>() }
    private val clearChildInfoUseCase: ClearChildInfoUseCase by lazy(LazyThreadSafetyMode.NONE) { get<ClearChildInfoUseCase>() }

    fun login() {
        AuthState.login()
        AuthTimer.start()
    }

    fun logout() {
        AuthState.logout()
        clearProductsUseCase.invoke()
        clearTransfersTemplatesUseCase.invoke()
        clearPaymentsTemplatesUseCase.invoke()
        clearChildInfoUseCase.invoke()
        StorageUtils.clearData()
        AuthTimer.cancel()
    }
}
