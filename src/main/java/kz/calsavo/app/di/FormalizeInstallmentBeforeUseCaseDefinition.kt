/*
 * Koin definition that builds FormalizeInstallmentBeforeUseCase, resolving its repository argument
 * from the container by the parameter's declared type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.installment.FormalizeInstallmentBeforeUseCase

import org.koin.core.definition.Definition

internal val FormalizeInstallmentBeforeUseCaseDefinition: Definition<FormalizeInstallmentBeforeUseCase> = {
    FormalizeInstallmentBeforeUseCase(repository = get())
}
