/*
 * Creates a GetLoungeAgreementUseCase for Koin, resolving its one constructor argument by type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.lounge.GetLoungeAgreementUseCase

import org.koin.core.definition.Definition

internal val GetLoungeAgreementUseCaseDefinition: Definition<GetLoungeAgreementUseCase> = {
    GetLoungeAgreementUseCase(get())
}
