/*
 * Builds a PrepareRepaymentV3UseCase for Koin, with its one dependency resolved purely by type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.PrepareRepaymentV3UseCase

import org.koin.core.definition.Definition

internal val PrepareRepaymentV3UseCaseDefinition: Definition<PrepareRepaymentV3UseCase> = {
    PrepareRepaymentV3UseCase(
        get()
    )
}
