/*
 * Builds AccountInfoExportViewModel for the Koin container. The Product comes from the first
 * definition parameter that the caller passes. The context, the products use case, the statement
 * download use case and both certificate use cases are looked up from the scope each time the view
 * model is created.
 */
package kz.calsavo.app.di

import android.content.Context

import kz.calsavo.app.domain.products.GetProductsUseCase
import kz.calsavo.app.entity.Product
import kz.calsavo.app.ui.products.certificate.account_info.AccountInfoExportViewModel
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetAccountsCertificateUseCase
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetCertificateWithStatementUseCase
import kz.calsavo.app.ui.products.settings.details.statement.useCase.StatementDownloadUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AccountInfoExportViewModelDefinition : Function2<Scope, DefinitionParameters, AccountInfoExportViewModel> {
    /**
     * component1 reads the first definition parameter and casts it to Product, so the caller must
     * supply the product there. With no parameters there is nothing to read and creation throws.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AccountInfoExportViewModel = AccountInfoExportViewModel(
        product = parameters.component1<Product>(),
        getProductsUseCase = scope.get<GetProductsUseCase>(),
        context = scope.get<Context>(),
        downloadUseCase = scope.get<StatementDownloadUseCase>(),
        getAccountsCertificateUseCase = scope.get<GetAccountsCertificateUseCase>(),
        getCertificateWithStatementUseCase = scope.get<GetCertificateWithStatementUseCase>()
    )
}
