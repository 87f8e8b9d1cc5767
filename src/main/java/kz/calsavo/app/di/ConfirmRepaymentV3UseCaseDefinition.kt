/*
 * Builds a ConfirmRepaymentV3UseCase for Koin, with its one dependency resolved purely by type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.ConfirmRepaymentV3UseCase

import org.koin.core.definition.Definition

internal val ConfirmRepaymentV3UseCaseDefinition: Definition<ConfirmRepaymentV3UseCase> = {
    ConfirmRepaymentV3UseCase(
        get()
    )
}
