/*
 * Creates a TransfersTemplateDataStore with no dependencies, so resolving it looks nothing else up
 * in the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.storage.TransfersTemplateDataStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal fun Scope.TransfersTemplateDataStoreDefinition(definitionParameters: DefinitionParameters): TransfersTemplateDataStore =
    TransfersTemplateDataStore()
