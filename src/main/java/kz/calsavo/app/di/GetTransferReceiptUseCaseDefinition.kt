/*
 * Creates a GetTransferReceiptUseCase for Koin, filling its single constructor argument from the
 * scope by that parameter's declared type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.transfers.receipt.GetTransferReceiptUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetTransferReceiptUseCaseDefinition
    : Function2<Scope, DefinitionParameters, GetTransferReceiptUseCase> {

  override fun invoke(
    scope: Scope,
    it: DefinitionParameters
  ): GetTransferReceiptUseCase =
    GetTransferReceiptUseCase(scope.get())
}
