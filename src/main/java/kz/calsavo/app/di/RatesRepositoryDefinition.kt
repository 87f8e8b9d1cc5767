/*
 * Provides RatesRepositoryImpl as RatesRepository, combining a registry API and a rates data store
 * that Koin resolves.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.RatesRepositoryImpl
import kz.calsavo.app.domain.repository.RatesRepository
import org.koin.core.definition.Definition

val RatesRepositoryDefinition: Definition<RatesRepository> = {
    RatesRepositoryImpl(
        registryApi = get(),
        ratesDataStore = get()
    )
}
