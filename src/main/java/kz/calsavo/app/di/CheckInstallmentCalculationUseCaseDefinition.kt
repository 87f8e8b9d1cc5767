/*
 * Koin definition that builds CheckInstallmentCalculationUseCase, resolving its repository
 * argument from the container by the parameter's declared type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.installment.CheckInstallmentCalculationUseCase

import org.koin.core.definition.Definition

internal val CheckInstallmentCalculationUseCaseDefinition: Definition<CheckInstallmentCalculationUseCase> = {
    CheckInstallmentCalculationUseCase(repository = get())
}
