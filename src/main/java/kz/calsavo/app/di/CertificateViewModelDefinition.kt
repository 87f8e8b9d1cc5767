/*
 * Builds CertificateViewModel from a coroutine context provider, the loan and account certificate
 * use cases and FetchProductsUseCase, all resolved from the scope when Koin creates the view
 * model.
 */
package kz.calsavo.app.di

import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.domain.products.FetchProductsUseCase
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetAccountCertificateUseCase
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetLoanCertificateUseCase
import kz.calsavo.app.ui.products.certificate.presentation.CertificateViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CertificateViewModelDefinition : Function2<Scope, DefinitionParameters, CertificateViewModel> {
    /**
     * Parameters are ignored. If any of the four dependencies cannot be resolved, the failure
     * shows up here when the view model is first requested.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CertificateViewModel = CertificateViewModel(
        coroutineContextProvider = scope.get<CoroutineContextProvider>(),
        getLoanCertificateUseCase = scope.get<GetLoanCertificateUseCase>(),
        getAccountCertificateUseCase = scope.get<GetAccountCertificateUseCase>(),
        fetchProductsUseCase = scope.get<FetchProductsUseCase>(),
    )
}
