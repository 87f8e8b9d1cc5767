package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.makePayment.service.complex.GetAdditionalInfoUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetAdditionalInfoUseCaseDefinition : Function2<Scope, DefinitionParameters, GetAdditionalInfoUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetAdditionalInfoUseCase {
        // Only one scope dependency is needed; the parameters are not used.
        return GetAdditionalInfoUseCase(
            scope.get()
        )
    }
}
