/*
 * Builds a GetRepaymentDataUseCase for Koin from three dependencies.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.GetRepaymentDataUseCase

import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

internal val GetRepaymentDataUseCaseDefinition: Definition<GetRepaymentDataUseCase> = {
    GetRepaymentDataUseCase(
        get(),
        get(),
        get(named(ApiScope.DEFAULT))
    )
}
