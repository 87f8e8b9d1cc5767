/*
 * Koin definition that builds GetInstallmentCalculatorConfigsUseCase, resolving its repository
 * argument from the container by the parameter's declared type when requested.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.installment.GetInstallmentCalculatorConfigsUseCase

import org.koin.core.definition.Definition

internal val GetInstallmentCalculatorConfigsUseCaseDefinition: Definition<GetInstallmentCalculatorConfigsUseCase> = {
    GetInstallmentCalculatorConfigsUseCase(repository = get())
}
