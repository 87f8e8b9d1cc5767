/*
 * Provides RegistryRepositoryImpl as RegistryRepository; Koin tells api and pciApi apart only by
 * their declared parameter types.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.RegistryRepositoryImpl
import kz.calsavo.app.domain.repository.RegistryRepository
import org.koin.core.definition.Definition

val RegistryRepositoryDefinition: Definition<RegistryRepository> = {
    RegistryRepositoryImpl(
        api = get(),
        pciApi = get()
    )
}
