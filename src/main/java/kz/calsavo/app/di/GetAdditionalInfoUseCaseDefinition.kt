package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.makePayment.service.complex.GetAdditionalInfoUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetAdditionalInfoUseCaseDefinition : Function2<Scope, DefinitionParameters, GetAdditionalInfoUseCase> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): GetAdditionalInfoUseCase {
        // Only one scope dependency is needed; p2 is not used.
        return GetAdditionalInfoUseCase(
            p1.get()
        )
    }
}
