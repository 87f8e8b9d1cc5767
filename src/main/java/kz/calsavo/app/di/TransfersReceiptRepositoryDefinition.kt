/*
 * Binds TransfersReceiptRepository to TransferReceiptRepositoryImpl, built from the Android
 * Context registered when Koin started plus one more dependency resolved by type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.TransferReceiptRepositoryImpl
import kz.calsavo.app.domain.repository.TransfersReceiptRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal fun Scope.TransfersReceiptRepositoryDefinition(definitionParameters: DefinitionParameters):TransfersReceiptRepository =
    TransferReceiptRepositoryImpl(
        androidContext(),
        get()
    )
