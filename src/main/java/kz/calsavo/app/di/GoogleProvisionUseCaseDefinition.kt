/*
 * Builds a GoogleProvisionUseCase for Koin, resolving its single constructor argument by type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.home.usecase.GoogleProvisionUseCase

import org.koin.core.definition.Definition

internal val GoogleProvisionUseCaseDefinition: Definition<GoogleProvisionUseCase> = {
    GoogleProvisionUseCase(
        get()
    )
}
