/*
 * Koin definition that builds CalculateInstallmentPaymentsUseCase with no arguments, so it
 * resolves nothing from the container.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.installment.CalculateInstallmentPaymentsUseCase

import org.koin.core.definition.Definition

internal val CalculateInstallmentPaymentsUseCaseDefinition: Definition<CalculateInstallmentPaymentsUseCase> = {
    CalculateInstallmentPaymentsUseCase()
}
