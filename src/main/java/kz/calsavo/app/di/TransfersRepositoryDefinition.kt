/*
 * Provides TransfersRepository as TransfersRepositoryImpl, backed by a TransfersApi and a
 * TransfersTemplateDataStore taken from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.data.repository.TransfersRepositoryImpl
import kz.calsavo.app.data.storage.TransfersTemplateDataStore
import kz.calsavo.app.domain.repository.TransfersRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal fun Scope.TransfersRepositoryDefinition(definitionParameters: DefinitionParameters):TransfersRepository {
    // Dependencies are resolved api first, then store
    val api: TransfersApi = get()
    val store: TransfersTemplateDataStore = get()
    // The implementation takes the store first and the api second, the reverse of the order in
    // which they are resolved.
    return TransfersRepositoryImpl(store, api)
}
