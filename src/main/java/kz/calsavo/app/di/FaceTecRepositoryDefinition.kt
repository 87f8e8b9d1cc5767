/*
 * Builds the FaceTec repository by resolving its API client, token provider and Gson instance from
 * the Koin scope and handing them to FaceTecRepositoryImpl, which is returned as the
 * FaceTecRepository interface.
 */
package kz.calsavo.app.di

import com.google.gson.Gson
import kz.calsavo.app.api.FaceTecApi
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.data.repository.FaceTecRepositoryImpl
import kz.calsavo.app.domain.repository.FaceTecRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin single definition.
internal object FaceTecRepositoryDefinition : (Scope, DefinitionParameters) -> FaceTecRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FaceTecRepository = FaceTecRepositoryImpl(scope.get<FaceTecApi>(), scope.get<TokenProvider>(), scope.get<Gson>())
}
