/*
 * A Koin definition that creates GetCardBinInfoUseCase, with Koin resolving its repository from
 * the parameter's declared type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.addCard.usecase.GetCardBinInfoUseCase
import org.koin.core.definition.Definition

val GetCardBinInfoUseCaseDefinition: Definition<GetCardBinInfoUseCase> = {
    GetCardBinInfoUseCase(
        repository = get()
    )
}
