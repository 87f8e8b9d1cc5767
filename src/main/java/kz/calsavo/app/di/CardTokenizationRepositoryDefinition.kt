/*
 * Builds the card tokenization repository for Koin from two APIs resolved in the scope. The
 * products API is the one bound under the ApiScope.DEFAULT qualifier, and the PCI API is the
 * unqualified binding.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.PciApi
import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.data.repository.CardTokenizationRepositoryImpl
import kz.calsavo.app.domain.repository.CardTokenizationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Call-time parameters are not read, so callers need to pass none.
 */
internal object CardTokenizationRepositoryDefinition :
    Function2<Scope, DefinitionParameters, CardTokenizationRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CardTokenizationRepository =
        CardTokenizationRepositoryImpl(scope.get<ProductsApi>(named(ApiScope.DEFAULT)), scope.get<PciApi>())
}
