/*
 * Creates a GetRepaymentSourceProductsUseCase for Koin; its one constructor argument is resolved
 * by type from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.GetRepaymentSourceProductsUseCase

import org.koin.core.definition.Definition

internal val GetRepaymentSourceProductsUseCaseDefinition: Definition<GetRepaymentSourceProductsUseCase> = {
    GetRepaymentSourceProductsUseCase(get())
}
